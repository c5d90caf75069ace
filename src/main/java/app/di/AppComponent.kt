package app.di

/**
 * Declares no members; Builder is an empty nested interface.
 */
interface AppComponent {

    interface Builder
}
