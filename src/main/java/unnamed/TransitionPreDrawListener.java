package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;

/**
 * One-shot pre-draw listener that TransitionUtils.scheduleTransitions puts on the container. By the
 * first pre-draw the transition has captured its views, so the listener removes itself and undoes
 * the setup: each transition loses the targets added for it, views of the other transitions are no
 * longer excluded from it, shared element views get back the names they are mapped under, and the
 * views excluded from the merged transition (and sharedElement) are included again.
 */
final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   final View container;
   final Transition enterTransition;
   final View sharedElement;
   final ArrayList<View> enteringViews;
   final Transition exitTransition;
   final ArrayList<View> exitingViews;
   final Transition sharedElementTransition;
   final ArrayList<View> sharedElementTransitionViews;
   final Map<String, View> sharedElementMapping;
   final ArrayList<View> allViews;
   final Transition transition;

   TransitionPreDrawListener(
         View container, Transition enterTransition, View sharedElement, ArrayList<View> enteringViews,
         Transition exitTransition, ArrayList<View> exitingViews, Transition sharedElementTransition,
         ArrayList<View> sharedElementTransitionViews, Map<String, View> sharedElementMapping,
         ArrayList<View> allViews, Transition transition) {
      this.container = container;
      this.enterTransition = enterTransition;
      this.sharedElement = sharedElement;
      this.enteringViews = enteringViews;
      this.exitTransition = exitTransition;
      this.exitingViews = exitingViews;
      this.sharedElementTransition = sharedElementTransition;
      this.sharedElementTransitionViews = sharedElementTransitionViews;
      this.sharedElementMapping = sharedElementMapping;
      this.allViews = allViews;
      this.transition = transition;
   }

   @Override
   public boolean onPreDraw() {
      // The listener removes itself first, so the clean-up runs on a single pre-draw pass.
      container.getViewTreeObserver().removeOnPreDrawListener(this);

      if (enterTransition != null) {
         TransitionUtils.removeTargets(enterTransition, enteringViews);
         includeViews(enterTransition, exitTransition, exitingViews);
         includeViews(enterTransition, sharedElementTransition, sharedElementTransitionViews);
      }
      if (exitTransition != null) {
         TransitionUtils.removeTargets(exitTransition, exitingViews);
         includeViews(exitTransition, enterTransition, enteringViews);
         includeViews(exitTransition, sharedElementTransition, sharedElementTransitionViews);
      }
      if (sharedElementTransition != null) {
         TransitionUtils.removeTargets(sharedElementTransition, sharedElementTransitionViews);
      }
      // Each shared element view gets back the name it is mapped under.
      for (Map.Entry<String, View> entry : sharedElementMapping.entrySet()) {
         entry.getValue().setTransitionName(entry.getKey());
      }
      final int count = allViews.size();
      for (int i = 0; i < count; i++) {
         TransitionUtils.excludeTargetView(transition, allViews.get(i), false);
      }
      TransitionUtils.excludeTargetView(transition, sharedElement, false);
      // Returning true lets the current frame proceed.
      return true;
   }

   /**
    * The views of another transition are included in this one again, but only when that other
    * transition exists (without it they were never excluded).
    */
   private static void includeViews(Transition transition, Transition other, ArrayList<View> views) {
      if (other != null) {
         final int count = views.size();
         for (int i = 0; i < count; i++) {
            TransitionUtils.excludeTargetView(transition, views.get(i), false);
         }
      }
   }
}
