/*
 * Static helpers for android.transition that take transitions as Object and cast them to
 * Transition, so any other type throws ClassCastException. They point transitions at lists of
 * views, merge enter, exit and shared-element transitions into one, set epicenters, and collect
 * views by visibility or transition name through depth-first walks of view trees.
 * configureTransitions and scheduleTransitions hand their remaining work to pre-draw listeners on
 * the view tree, and beginTransition animates the changes made to a scene root. addTargets and
 * removeTargets skip any leaf transition that already targets ids, names or types.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TransitionUtils
{
    /**
     * Null passes through unchanged; any other value must be a Transition, and its clone is
     * returned.
     */
    public static Object cloneTransition(final Object transition)
    {
        Object clone = transition;
        if (transition != null)
        {
            clone = ((Transition) transition).clone();
        }

        return clone;
    }

    /**
     * Mutates transitioningViews in three steps: it appends the visible leaf views under
     * nonExistentView, drops the shared-element views, then appends sharedElementTransitioningView
     * and targets the transition at the whole list. It returns null when the transition is null or
     * when no view survives the filtering. Example: a container with visible views A and B, where
     * B is a shared element, leaves [A], and the transition is then targeted at [A,
     * sharedElementTransitioningView].
     */
    public static Object filterTransitionTargets(
            final Object transition,
            final View nonExistentView,
            final ArrayList<View> transitioningViews,
            final Map<String, View> inSharedElements,
            final View sharedElementTransitioningView)
    {
        Object transitionToUse;
        if (transition == null)
        {
            // If there are no transitions, then there is nothing to remove...
            transitionToUse = null;
        } else
        {
            // Target all of the following views.
            addVisibleViews(transitioningViews, nonExistentView);

            if (inSharedElements != null)
            {
                // But remove views from the hierarchy that are Shared Element transition views
                transitioningViews.removeAll(inSharedElements.values());
            }

            if (transitioningViews.isEmpty())
            {
                // Surprise! All of the targets have been removed, so no transition should
                // run at all
                transitionToUse = null;
            } else
            {
                // Also target the shared element transitioning view.
                transitioningViews.add(sharedElementTransitioningView);
                // Leaf transitions that already have targets keep them and receive none of these
                // views.
                addTargets((Transition) transition, transitioningViews);
                transitionToUse = transition;
            }
        }
        return transitionToUse;
    }

    /**
     * The enter transition is held as returnTransition. When the enter or the exit transition is
     * missing, or overlap is allowed, every transition present goes into one new TransitionSet;
     * with all three null that set is empty, not null. Otherwise exit and then enter play in
     * sequence, and that sequence is grouped with the shared-element transition if one exists.
     * Example: enter E, exit X, shared S and no overlap give a set of sequential(X, E) and S.
     */
    public static Object mergeTransitions(
            final Object enterTransitionObj,
            final Object exitTransitionObj,
            final Object sharedElementTransitionObj,
            final boolean allowReturnTransitionOverlap)
    {
        Transition sharedElementTransition = (Transition) sharedElementTransitionObj;
        Transition returnTransition = (Transition) enterTransitionObj;
        Transition exitTransition = (Transition) exitTransitionObj;
        Transition transition = null;
        final TransitionSet transitionSet;

        // Include all the transitions that exist
        if ((returnTransition == null) || (exitTransition == null) || (allowReturnTransitionOverlap))
        {
            transitionSet = new TransitionSet();
            transition = transitionSet;
            if (returnTransition != null)
            {
                transitionSet.addTransition(returnTransition);
            }
            if (exitTransition != null)
            {
                transitionSet.addTransition(exitTransition);
            }
            if (sharedElementTransition != null)
            {
                transitionSet.addTransition(sharedElementTransition);
            }
        } else
        {
            // Sequence the enter and exit transitions
            Transition staggered = null;
            if ((exitTransition != null) && (returnTransition != null))
            {
                staggered = new TransitionSet().addTransition(exitTransition).addTransition(
                        returnTransition).setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            } else if (exitTransition != null)
            {
                staggered = exitTransition;
            } else if (returnTransition != null)
            {
                staggered = returnTransition;
            }
            if (sharedElementTransition != null)
            {
                // Run the staggered transition after the shared element transition
                final TransitionSet transitionSet1 = new TransitionSet();
                transition = transitionSet1;
                if (staggered != null)
                {
                    transitionSet1.addTransition(staggered);
                }
                transitionSet1.addTransition(sharedElementTransition);
            } else
            {
                // No shared element transition, so just use the staggered set.
                transition = staggered;
            }
        }
        return transition;
    }

    public static String getTransitionName(View transition)
    {
        return transition.getTransitionName();
    }

    /**
     * Does nothing when the merged transition is null. Otherwise every argument goes to a
     * TransitionPreDrawListener registered on the container's ViewTreeObserver, which is invoked
     * before the container's next draw.
     */
    public static void scheduleTransitions(
            final View container,
            final View sharedElement,
            final Object enterTransition,
            final ArrayList<View> enteringViews,
            final Object exitTransition,
            final ArrayList<View> exitingViews,
            final Object sharedElementTransition,
            final ArrayList<View> sharedElementTransitionViews,
            final Object transition,
            final ArrayList<View> allViews,
            final Map<String, View> sharedElementMapping)
    {
        final Transition transitionSet = (Transition) transition;
        final Transition sharedElementTransitionSet = (Transition) sharedElementTransition;
        final Transition exitTransitionSet = (Transition) exitTransition;
        final Transition enterTransitionSet = (Transition) enterTransition;
        if (transition != null)
        {
            final ViewTreeObserver sharedElementObserver = container.getViewTreeObserver();
            sharedElementObserver.addOnPreDrawListener(new TransitionPreDrawListener(container, enterTransitionSet, sharedElement, enteringViews, exitTransitionSet, exitingViews, sharedElementTransitionSet, sharedElementTransitionViews, sharedElementMapping, allViews, transitionSet));
        }
    }

    /**
     * TransitionManager.beginDelayedTransition records the current state of sceneRoot and animates
     * the changes made to it before the next frame.
     */
    public static void beginTransition(final ViewGroup sceneRoot, final Object transition)
    {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transition);
    }

    /**
     * Sets the epicenter of a Transition to the screen rect of the supplied view
     *
     * @param transitionObj The transition object, must be a {@link Transition}.
     * @param viewToCenterOn The view whose screen rect is used as the epicenter rect
     */
    public static void setEpicenterToView(final Object transitionObj, final View viewToCenterOn)
    {
        // The screen rect is measured once, at this call, so later movement of the view does not
        // change the rect given to the callback.
        Transition transition = (Transition) transitionObj;
        final Rect epicenter = getViewRect(viewToCenterOn);
        transition.setEpicenterCallback(new EpicenterRectCallback(epicenter));
    }

    /**
     * Excludes or de-excludes the supplied {@link View} from the supplied
     * {@link android.transition.Transition}
     *
     * @param transitionObj The transition object, must be a {@link android.transition.Transition}.
     * @param viewToExclude The view to include or exclude
     * @param exclude True to exclude, false to include
     */
    public static void excludeTargetView(
            final Object transitionObj,
            final View viewToExclude,
            final boolean exclude)
    {
        ((Transition) transitionObj).excludeTarget(viewToExclude, exclude);
    }

    /**
     * Does nothing unless an enter or exit transition exists. The enter transition is targeted at
     * fragmentContainer directly, and the exit transition gets sharedElementCallbackTargets
     * through addTargets. When a callback is given, a SharedElementPreDrawListener is registered
     * on the sharedElementTransition view. The epicenter is set on the enter transition only, and
     * setEpicenter ignores a null one.
     */
    public static void configureTransitions(
            final Object enterTransitionObject,
            final Object exitTransitionObject,
            final View sharedElementTransition,
            final SharedElementViewProvider sharedElementCallback,
            final View fragmentContainer,
            final TransitionHolder sharedElementEpicenter,
            final Map<String, String> nameOverrides,
            final ArrayList<View> sharedElementTargets,
            final Map<String, View> sharedElements,
            final ArrayList<View> sharedElementCallbackTargets)
    {
        if ((enterTransitionObject != null) || (exitTransitionObject != null))
        {
            Transition enterTransition = (Transition) enterTransitionObject;
            if (enterTransition != null)
            {
                enterTransition.addTarget(fragmentContainer);
            }
            if (exitTransitionObject != null)
            {
                TransitionUtils.addTargets((Transition) exitTransitionObject, sharedElementCallbackTargets);
            }
            if (sharedElementCallback != null)
            {
                final ViewTreeObserver observer = sharedElementTransition.getViewTreeObserver();
                observer.addOnPreDrawListener(new SharedElementPreDrawListener(sharedElementTransition, sharedElementCallback, nameOverrides, sharedElements, enterTransition, sharedElementTargets, fragmentContainer));
            }

            TransitionUtils.setEpicenter(enterTransition, sharedElementEpicenter);
        }
    }

    /**
     * Undoes addTargets: it recurses into sets and, on a leaf without id, name or type targets,
     * removes the views only when that leaf's view targets are exactly the given ones. Example:
     * targets [A, B] with views [B, A] are both removed, while targets [A, B, C] with views [A, B]
     * are left untouched.
     */
    public static void removeTargets(final Object transitionObj, final ArrayList<View> views)
    {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet)
        {
            final TransitionSet set = (TransitionSet) transition;
            final int count = set.getTransitionCount();
            for (int i = 0; i < count; i++)
            {
                Transition child = set.getTransitionAt(i);
                removeTargets(child, views);
            }
        } else if (!hasTargets(transition))
        {
            final List<View> targets = transition.getTargets();
            if (targets != null && targets.size() == views.size() && targets
                    .containsAll(views))
            {
                // The targets are exactly these views, so remove them again.
                for (int i = views.size() - 1; i >= 0; i--)
                {
                    transition.removeTarget(views.get(i));
                }
            }
        }
    }

    /**
     * Depth-first walk that maps transition names to views. A view that is not VISIBLE is skipped
     * along with its whole subtree, a named group is recorded and still searched, and for a
     * duplicate name the view visited last wins.
     */
    public static void captureNamedViews(final Map<String, View> namedElements, final View nameElement)
    {
        if (nameElement.getVisibility() == View.VISIBLE)
        {
            final String transitionName = nameElement.getTransitionName();
            if (transitionName != null)
            {
                namedElements.put(transitionName, nameElement);
            }
            if (nameElement instanceof ViewGroup)
            {
                final ViewGroup group = (ViewGroup) nameElement;
                final int count = group.getChildCount();
                for (int i = 0; i < count; i++)
                {
                    captureNamedViews(namedElements, group.getChildAt(i));
                }
            }
        }
    }

    /**
     * View targets are not counted here, because callers check getTargets separately; this only
     * reports whether the transition is pinned to ids, names or types.
     */
    private static boolean hasTargets(Transition transition)
    {
        final List targetIds = transition.getTargetIds();
        final List targetNames = transition.getTargetNames();
        final List targetTypes = transition.getTargetTypes();
        return !isNullOrEmpty(targetIds) || !isNullOrEmpty(targetNames)
                || !isNullOrEmpty(targetTypes);
    }

    private static boolean isNullOrEmpty(final List list)
    {
        return list == null || list.isEmpty();
    }

    /**
     * A null transition, which configureTransitions may pass, is ignored.
     */
    private static void setEpicenter(final Transition transition, final TransitionHolder holder)
    {
        if (transition != null)
        {
            transition.setEpicenterCallback(new EpicenterRectCallback2(holder));
        }
    }

    /**
     * A leaf transition receives the views only when it has no targets of any kind, so explicit
     * targeting is kept. Example: in a set holding a fade targeted at one id and an untargeted
     * slide, only the slide gets the views.
     */
    public static void addTargets(Object transitionObj, ArrayList<View> views)
    {
        final Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet)
        {
            final TransitionSet set = (TransitionSet) transition;
            final int count = set.getTransitionCount();
            for (int i = 0; i < count; i++)
            {
                addTargets(set.getTransitionAt(i), views);
            }
        } else if (!hasTargets(transition))
        {
            final List<View> idTargets = transition.getTargets();
            if (isNullOrEmpty(idTargets))
            {
                // We can now add the targets
                int numViews = views.size();
                for (int i = 0; i < numViews; i++)
                {
                    transition.addTarget(views.get(i));
                }
            }
        }
    }

    /**
     * Depth-first collection of visible targets. A group flagged as a transition group is added as
     * one unit and its children are not visited, other groups are walked, and any view that is not
     * VISIBLE is skipped along with its subtree.
     */
    static void addVisibleViews(final ArrayList<View> views, final View viewToAdd)
    {
        if (viewToAdd.getVisibility() == View.VISIBLE)
        {
            if (viewToAdd instanceof ViewGroup)
            {
                final ViewGroup group = (ViewGroup) viewToAdd;
                if (group.isTransitionGroup())
                {
                    views.add(group);
                } else
                {
                    final int count = group.getChildCount();
                    for (int i = 0; i < count; i++)
                    {
                        addVisibleViews(views, group.getChildAt(i));
                    }
                }
            } else
            {
                views.add(viewToAdd);
            }
        }
    }

    /**
     * Example: a 100×50 view whose top-left corner is at screen point (10, 200) yields Rect(10,
     * 200, 110, 250).
     */
    static Rect getViewRect(View view)
    {
        final Rect rect = new Rect();
        final int[] tempLoc = new int[2];
        view.getLocationOnScreen(tempLoc);
        rect.set(tempLoc[0], tempLoc[1], tempLoc[0] + view.getWidth(),
                tempLoc[1] + view.getHeight());
        return rect;
    }
}
