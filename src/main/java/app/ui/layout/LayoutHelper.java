/*
 * Inspects the children of a LinearLayoutManager to decide whether a running layout transition
 * calls for a fallback. isContiguous checks that the children, measured with their margins along
 * the layout axis, sit back to back from the start edge. hasChildChangingLayout walks each child's
 * view tree looking for an active LayoutTransition. shouldFallBack combines the two and evaluates
 * isContiguous first.
 */
package app.ui.layout;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Comparator;

public final class LayoutHelper {

  /**
   * Used in place of margins when a child's LayoutParams is not a MarginLayoutParams, so that
   * child's raw edges are taken unchanged.
   */
  public static final ViewGroup.MarginLayoutParams DEFAULT_MARGINS =
      new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);

  static {
    DEFAULT_MARGINS.setMargins(0, 0, 0, 0);
  }

  /**
   * Every instance method reads its children from this manager at call time, so results follow the
   * manager's current children.
   */
  public LinearLayoutManager layoutManager;

  public LayoutHelper(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public static boolean
  isLayoutChanging(View view) {
    // Only a ViewGroup can hold a LayoutTransition. Any other view, including a null view, returns
    // false.
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
      if (layoutTransition != null && layoutTransition.isChangingLayout()) return true;
      // The walk is depth-first and stops at the first descendant whose transition is changing
      // layout.
      for (int i = 0, N = viewGroup.getChildCount(); i < N; ++i) {
        if (isLayoutChanging(viewGroup.getChildAt(i))) return true;
      }
    }
    return false;
  }

  // Children sorted by start edge must touch each other, start at or before 0
  // and end at least one first-child extent away.
  public final boolean isContiguous() {
    final int N = layoutManager.getChildCount();
    // With no children there is nothing to misalign, so the layout counts as contiguous.
    if (N == 0) return true;
    final boolean isHorizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
    // bounds[i] holds the start and end of child i along the layout axis, widened by its margins.
    int[][] bounds = new int[N][2];
    for (int i = 0; i < N; ++i) {
      View v = layoutManager.getChildAt(i);
      if (v == null) throw new IllegalStateException("null view contained in the view hierarchy");
      ViewGroup.LayoutParams lp = v.getLayoutParams();
      ViewGroup.MarginLayoutParams mp;
      if (lp instanceof ViewGroup.MarginLayoutParams) {
        mp = (ViewGroup.MarginLayoutParams) lp;
      } else {
        mp = DEFAULT_MARGINS;
      }
      // Example: a vertical child with top 20 and topMargin 20 starts at 0. With bottom 120 and
      // bottomMargin 10 it ends at 130.
      bounds[i][0] = isHorizontal ? v.getLeft() - mp.leftMargin : v.getTop() - mp.topMargin;
      bounds[i][1] =
          isHorizontal ? v.getRight() + mp.rightMargin : v.getBottom() + mp.bottomMargin;
    }
    // Sorting by start edge makes the neighbour check independent of the order in which the layout
    // manager reports its children.
    java.util.Arrays.sort(bounds, new Comparator<int[]>() {
      @Override public int compare(int[] lhs, int[] rhs) {
        return lhs[0] - rhs[0];
      }
    });
    for (int i = 1; i < N; ++i) {
      // Any gap or overlap between one child's end and the next child's start fails the check.
      if (bounds[i - 1][1] != bounds[i][0]) return false;
    }
    int firstWidth = bounds[0][1] - bounds[0][0];
    // Example: sorted spans [-10,90], [90,190] and [190,290] touch, and firstWidth is 100. The
    // start -10 is at or before 0 and the end 290 is at least 100, so the result is true. The
    // spans [0,100] and [110,200] already fail at the gap check.
    return bounds[0][0] <= 0 && bounds[N - 1][1] >= firstWidth;
  }

  public final boolean hasChildChangingLayout() {
    for (int i = 0, N = layoutManager.getChildCount(); i < N; ++i) {
      // A null child goes through isLayoutChanging as not changing.
      if (isLayoutChanging(layoutManager.getChildAt(i))) return true;
    }
    return false;
  }

  // A layout transition is running while the children are not laid out back to back
  // or there is at most one child.
  public boolean shouldFallBack() {
    // When the children are contiguous and there is more than one, the left side is false and no
    // tree walk happens. Before that, isContiguous can throw IllegalStateException on a null
    // child.
    return (!isContiguous() || layoutManager.getChildCount() <= 1) && hasChildChangingLayout();
  }
}
