/*
 * Runs once, just before the next draw of startView's tree, to prepare a fragment transition. It
 * maps shared element names onto the views of the fragment returned by getSharedView, then fills
 * the transition's non-shared targets with that fragment's remaining views plus endView. When
 * getSharedView returns null, the maps and targets are left untouched.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * One-shot pre-draw listener: removes itself, renames the shared element views found in the
 * fragment view and moves the remaining views into the transition's targets.
 */

final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   final View startView;
   final FragmentHolder fragmentHolder;
   final Map sharedElements;
   final Map sharedElementsDest;
   final Transition transition;
   final ArrayList sharedViews;
   final View endView;

   SharedElementPreDrawListener(
         View startView, FragmentHolder fragmentHolder, Map sharedElements, Map sharedElementsDest, Transition transition, ArrayList sharedViews, View endView) {
      this.startView = startView;
      this.fragmentHolder = fragmentHolder;
      this.sharedElements = sharedElements;
      this.sharedElementsDest = sharedElementsDest;
      this.transition = transition;
      this.sharedViews = sharedViews;
      this.endView = endView;
   }

   @Override
   public boolean onPreDraw() {
      // Removing the listener first keeps this work from running on later frames; returning true
      // lets the current draw go ahead.
      startView.getViewTreeObserver().removeOnPreDrawListener(this);

      View fragmentView = fragmentHolder.getSharedView();
      if (fragmentView != null) {
         if (!sharedElements.isEmpty()) {
            TransitionUtils.captureNamedViews(sharedElementsDest, fragmentView);

            // Narrowing the key set drops captured views whose names are not among the values of
            // sharedElements, so only requested views remain.
            sharedElementsDest.keySet().retainAll(sharedElements.values());
            // Give each matching view the name stored as the entry key.
            for (Map.Entry entry : (Set<Map.Entry>) sharedElements.entrySet()) {
               String name = (String) entry.getValue();
               View namedView = (View) sharedElementsDest.get(name);
               if (namedView != null) {
                  namedView.setTransitionName((String) entry.getKey());
               }
            }
         }

         if (transition != null) {
            // Collect the views that are not shared elements.
            TransitionUtils.addVisibleViews(sharedViews, fragmentView);
            // Shared element views are removed so the list holds only the other visible views.
            // endView is appended to the list and removed from the transition's targets before the
            // list is added.
            sharedViews.removeAll(sharedElementsDest.values());
            sharedViews.add(endView);
            transition.removeTarget(endView);
            TransitionUtils.addTargets(transition, sharedViews);
         }
      }
      return true;
   }
}
