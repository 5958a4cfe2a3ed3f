/*
 * Image touch modes; dragging runs only in NONE, DRAG and FLING.
 */
package unnamed;

public enum TouchState
{
	NONE,
	DRAG,
	ZOOM,
	FLING,
	ANIMATE_ZOOM
}
