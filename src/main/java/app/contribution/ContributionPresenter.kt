/*
 * Drives the contribution feature. The presenter opens a BillingManager for the listed one-time
 * and subscription SKUs, builds the donation dialog up front and registers itself as the billing
 * listener. Each non-empty contributor update cancels any running tier job and starts a new
 * ContributorTierUpdater. showContributor then reveals the contributor's title and tinted badge.
 * The activity is held through a weak reference, and create must run before showContributor
 * because it alone loads the shared fade-in animation; dispose drops the dialog and ends the
 * billing connection.
 */
package app.contribution

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.support.constraint.Group
import android.support.transition.TransitionManager
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.ImageViewCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import app.billing.BillingManager
import app.billing.ProductDetails
import app.contribution.ContributionContract.Contributor
import app.util.asyncBound
import app.util.setTranslationDp
import app.weakref.NonNullWeakReference
import com.afollestad.materialdialogs.MaterialDialog
import com.mimero.android.R
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.withContext

class ContributionPresenter(
        internal val activity: NonNullWeakReference<AppCompatActivity>) : BillingManager.Listener {

    @JvmField
    var dialog: ContributionDialog?
    private val billingClient: BillingManager
    /**
     * Starts true and then follows whether the last update list was non-empty; only this class can
     * change it.
     */
    var hasContributors: Boolean = false
        private set

    /**
     * The tier job currently running, kept so that the next update can cancel it.
     */
    private var tierUpdate: Job? = null

    init {
        hasContributors = true
        val oneTimeSkus = ONE_TIME_SKUS.toList()
        val subscriptionSkus = SUBSCRIPTION_SKUS.toList()
        assert(oneTimeSkus.isEmpty() && subscriptionSkus.isEmpty())
        billingClient = BillingManager(activity.requireReferent(), oneTimeSkus, subscriptionSkus)
        dialog = ContributionDialog(activity)
        billingClient.setItemListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onContributorsUpdated(list: List<ProductDetails>, force: Boolean) {
        // An empty list only clears the flag: no job is cancelled or started, so an earlier tier
        // job keeps running.
        hasContributors = list.isNotEmpty()
        if (hasContributors) {
            // Each history answer brings the fuller list, so an older update must not finish after it.
            tierUpdate?.cancel()
            tierUpdate = activity.requireReferent().asyncBound(
                    block = { ContributorTierUpdater(this@ContributionPresenter, list, force).update() })
        }
    }

    /**
     * A null pair does nothing. Otherwise, on the UI context, it may open the drawer from the
     * start edge and then waits 500 ms. This wait suspends rather than blocks and happens whether
     * or not the drawer was opened. Afterwards it tints the badge with the pair's color int and
     * shows both views with the shared fade-in.
     */
    suspend fun showContributor(contributorData: Pair<Contributor, Int>?, openDrawer: Boolean) {
        contributorData?.let {
            withContext(UI) {
                val (contributor, color) = it
                val title = activity.requireReferent()
                        .findViewById<AppCompatTextView>(R.id.text_contributor)
                val badge = activity.requireReferent()
                        .findViewById<AppCompatImageView>(R.id.image_badge)
                if (openDrawer) {
                    activity.requireReferent().findViewById<DrawerLayout>(R.id.drawer_layout)
                            .openDrawer(Gravity.START)
                }
                delay(500)
                ImageViewCompat.setImageTintList(badge, ColorStateList.valueOf(color))
                // A contributor whose displayName is "Gold" gets the title "Gold Contributor".
                title.text = contributor.displayName + " Contributor"
                title.visibility = View.VISIBLE
                badge.visibility = View.VISIBLE
                title.startAnimation(animation)
                badge.startAnimation(animation)
                val group = activity.requireReferent().findViewById<Group>(R.id.group_thanks)
                // The delayed transition must begin before the visibility change so that the
                // parent animates the group appearing; null selects the default transition.
                TransitionManager.beginDelayedTransition(group.parent as ViewGroup, null)
                group.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Releasing the dialog drops the views it holds, and the billing connection is ended here but
     * never reopened by this class.
     */
    fun dispose() {
        dialog = null
        billingClient.endConnection()
    }

    companion object {
        private val ONE_TIME_SKUS = arrayOf(
                "1dollar_one_time",
                "10dollar_one_time",
                "100dollar_one_time",
                "200dollar_one_time",
                "400dollar_one_time")
        private val SUBSCRIPTION_SKUS = arrayOf(
                "1dollar_sub",
                "10dollar_sub",
                "100dollar_sub",
                "200dollar_sub",
                "400dollar_sub")


        /**
         * Shared by every presenter and set only in create; because it is lateinit, reading it
         * before create has run throws.
         */
        lateinit var animation: Animation

        /**
         * Loads the fade-in animation from this activity, replacing any earlier one, then builds
         * the presenter around a weak reference.
         */
        fun create(activity: AppCompatActivity): ContributionPresenter {
            animation = AnimationUtils.loadAnimation(activity, R.anim.anim_fade_in)
            return ContributionPresenter(NonNullWeakReference(activity))
        }
    }

    /**
     * Builds a MaterialDialog from layout_donations whose donate and cancel buttons use listeners
     * sharing one SelectedOptionResolver. autoDismiss is off, so those listeners decide when the
     * dialog closes.
     */
    class ContributionDialog(activity: NonNullWeakReference<AppCompatActivity>) {
        @JvmField
        internal val materialDialog = SelectedOptionResolver(this, activity).let { optionSelector ->
            MaterialDialog.Builder(activity.requireReferent())
                    .customView(R.layout.layout_donations, false)
                    .positiveText(R.string.action_donate)
                    .onPositive(PurchaseClickListener(this, optionSelector, activity))
                    .negativeText(R.string.action_cancel)
                    .onNegative(CancelClickListener(this, optionSelector, activity))
                    .autoDismiss(false)
                    .build()
        }
        /**
         * Looked up again on every read instead of being stored.
         */
        val optionGroup: RadioGroup
            get() = materialDialog.view.findViewById<RadioGroup>(R.id.group_options)!!
        /**
         * Keys are the amount buttons' view ids, so the resolver can turn the group's checked id
         * straight into an Option.
         */
        internal val optionsById = hashMapOf<Int, Option>()

        /**
         * Each Option finds its button in the dialog's custom view; the !! makes construction
         * throw if that view is absent.
         */
        internal val oneDollarOption: Option =
                Option(materialDialog.view.findViewById<RadioButton>(R.id.btn_1dollar)!!)
        internal val tenDollarOption: Option =
                Option(materialDialog.view.findViewById<RadioButton>(R.id.btn_10dollar)!!)

        internal val hundredDollarOption: Option =
                Option(materialDialog.view.findViewById<RadioButton>(R.id.btn_100dollar)!!)

        internal val twoHundredDollarOption: Option =
                Option(materialDialog.view.findViewById<RadioButton>(R.id.btn_200dollar)!!)

        internal val fourHundredDollarOption: Option =
                Option(materialDialog.view.findViewById<RadioButton>(R.id.btn_400dollar)!!)

        init {
            optionsById[R.id.btn_1dollar] = oneDollarOption
            optionsById[R.id.btn_10dollar] = tenDollarOption
            optionsById[R.id.btn_100dollar] = hundredDollarOption
            optionsById[R.id.btn_200dollar] = twoHundredDollarOption
            optionsById[R.id.btn_400dollar] = fourHundredDollarOption
            (materialDialog.view.findViewById<AppCompatTextView>(R.id.text_bits)!!)
                    .setOnClickListener(BitsClickListener(activity.requireReferent()))
        }

        /**
         * Wraps one amount button and can hold two ProductDetails, one from setOneTimeDetails and
         * one from setSubscriptionDetails. Both setters write the item's price onto the button, so
         * whichever runs last decides the text.
         */
        class Option(val button: Button) {
            private var selectedItem: ProductDetails? = null
            private var pendingItem: ProductDetails? = null

            init {
                button.setTranslationDp(2)
            }

            fun setOneTimeDetails(item: ProductDetails): Option {
                selectedItem = item
                return setText(item.price)
            }

            fun setSubscriptionDetails(item: ProductDetails): Option {
                pendingItem = item
                return setText(item.price)
            }

            private fun setText(string: String): Option {
                button.text = string
                return this
            }

            /**
             * With hasPending true it launches the item from setSubscriptionDetails, otherwise the
             * one from setOneTimeDetails. If that item was never set, the !! throws and the catch
             * shows a failure toast instead. Any NullPointerException raised inside
             * launchBillingFlow ends there too. PurchaseClickListener passes false, so an Option
             * that only received subscription details shows the toast.
             */
            fun purchase(activity: Activity, hasPending: Boolean = false) {
                try {
                    (if (hasPending) pendingItem else selectedItem)!!.launchBillingFlow(activity)
                } catch (e: NullPointerException) {
                    Toast.makeText(activity,
                            activity.getString(R.string.msg_purchase_fail),
                            Toast.LENGTH_SHORT)
                            .show()
                }
            }

            /**
             * Equality and hash depend only on the button, so two Options wrapping one button are
             * equal whatever items they hold.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Option) return false

                if (button != other.button) return false

                return true
            }

            override fun hashCode(): Int {
                return button.hashCode()
            }

            override fun toString(): String {
                return "Option(button=$button)"
            }
        }
    }
}
