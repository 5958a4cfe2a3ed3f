package unnamed;

/**
 * What TransitionUtils.configureTransitions takes as the shared element callback: a FragmentHolder
 * whose view holds the shared elements that SharedElementPreDrawListener renames.
 */
interface SharedElementViewProvider extends FragmentHolder {
}
