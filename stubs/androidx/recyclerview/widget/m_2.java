package androidx.recyclerview.widget;

/**
 * RecyclerView's PagerSnapHelper under a short name: b attaches it to a RecyclerView, f finds the
 * view to snap to, c the distance to it.
 */
public class m_2 extends PagerSnapHelper {
  public void b(RecyclerView recyclerView) {
    attachToRecyclerView(recyclerView);
  }

  public android.view.View f(RecyclerView.LayoutManager layoutManager) {
    return findSnapView(layoutManager);
  }

  public int[] c(RecyclerView.LayoutManager layoutManager, android.view.View targetView) {
    return calculateDistanceToFinalSnap(layoutManager, targetView);
  }
}
