/*
 * Posted to the navigation view, it stores the bar's measured height in the controller's
 * navHeight.
 */
package app.main.ui

class NavigationHeightUpdater(
        private val controller: NavigationController
): Runnable {

    override fun run() {

        controller.navHeight = controller.navigationView.height.toFloat()

    }

}
