package app.contribution

import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.RadioButton
import com.afollestad.materialdialogs.DialogAction
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.mimero.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Drives ContributionPresenter as MainActivity and its drawer do, against the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContributionPresenterTest {

    private val prices = mapOf("1dollar" to "$1.00", "10dollar" to "$10.00", "100dollar" to "$100.00",
            "200dollar" to "$200.00", "400dollar" to "$400.00")

    @Before
    fun resetStore() {
        BillingClient.products.clear()
        BillingClient.purchaseHistory.clear()
        BillingClient.ownedTokens.clear()
        BillingClient.launchedSkus.clear()
        BillingClient.nextPurchase = null
        prices.forEach { (amount, price) ->
            BillingClient.products.add(SkuDetails("""{"productId":"${amount}_one_time","type":"inapp","price":"$price"}"""))
            BillingClient.products.add(SkuDetails("""{"productId":"${amount}_sub","type":"subs","price":"$price"}"""))
        }
    }

    /** An activity with the drawer views ContributionPresenter looks up, and the presenter MainActivity.onCreate builds. */
    private fun start(): Pair<AppCompatActivity, ContributionPresenter> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val header = ConstraintLayout(activity)
        val badge = AppCompatImageView(activity).apply { id = R.id.image_badge; visibility = View.GONE }
        val title = AppCompatTextView(activity).apply { id = R.id.text_contributor; visibility = View.GONE }
        header.addView(badge)
        header.addView(title)
        header.addView(Group(activity).apply { id = R.id.group_thanks; visibility = View.GONE })
        activity.setContentView(DrawerLayout(activity).apply { id = R.id.drawer_layout; addView(header) })
        val presenter = ContributionPresenter.create(activity)
        idle()
        return activity to presenter
    }

    /** Lets the stand-in's callbacks and the presenter's coroutines run until the badge shows or time is up. */
    private fun idle(times: Int = 20, until: () -> Boolean = { false }) {
        for (i in 0 until times) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun choose(presenter: ContributionPresenter, buttonId: Int) {
        val dialog = presenter.dialog!!.materialDialog
        dialog.show()
        dialog.view.findViewById<RadioButton>(buttonId)!!.isChecked = true
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        idle()
    }

    @Test
    fun donateNeedsATierAndTheUnpaidAnswerChangesNothing() {
        val (activity, presenter) = start()
        val dialog = presenter.dialog!!.materialDialog
        dialog.show()
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals(activity.getString(R.string.error_no_option), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertTrue(BillingClient.launchedSkus.isEmpty())

        choose(presenter, R.id.btn_10dollar)
        assertFalse(dialog.isShowing)
        assertEquals(listOf("10dollar_one_time"), BillingClient.launchedSkus)
        assertTrue(BillingClient.purchaseHistory.isEmpty())
        assertFalse(presenter.hasContributors)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.text_contributor)!!.visibility)
    }

    @Test
    fun drawerShowsTheTierOfAOneTimePurchaseHistory() {
        BillingClient.purchaseHistory.add(Purchase("""{"productId":"100dollar_one_time","purchaseToken":"a"}""", ""))
        val (activity, presenter) = start()
        val title = activity.findViewById<AppCompatTextView>(R.id.text_contributor)!!
        idle(100) { title.visibility == View.VISIBLE }
        assertEquals("Gold Contributor", title.text.toString())
        // The empty subscription answer must not undo the one-time purchase.
        assertTrue(presenter.hasContributors)
    }

    @Test
    fun aOneTimePurchaseIsConsumed() {
        BillingClient.nextPurchase = Purchase("""{"productId":"1dollar_one_time","purchaseToken":"t1"}""", "")
        val (activity, presenter) = start()
        choose(presenter, R.id.btn_1dollar)
        assertEquals(1, BillingClient.purchaseHistory.size)
        assertTrue(BillingClient.ownedTokens.isEmpty())
        val title = activity.findViewById<AppCompatTextView>(R.id.text_contributor)!!
        idle(100) { title.visibility == View.VISIBLE }
        assertEquals("Bronze Contributor", title.text.toString())
        assertTrue(presenter.hasContributors)
    }
}
