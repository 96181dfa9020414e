package app.order.view

/**
 * Marks a thank-you screen fragment after which back leads to the launcher: ThankYouActivity
 * checks the fragment in its content frame against it (CancelledOrderFragment implements it).
 * Missing from the tree; written from those two users. It declares nothing.
 */
interface LauncherFragment2
