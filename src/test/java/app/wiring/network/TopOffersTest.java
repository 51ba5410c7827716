/*
 * Turns offers from a PegaActionHandler into list rows through the presenter that
 * TrackerFactory.newInstance builds. It then binds one row to a hand-made TopOffersViewHolder and
 * clicks its buttons. The handler emits one fixed list of two offers and records each executed
 * action as the offer id and the action type. That lets the test check both the row contents and
 * which feedback each button sends.
 */
package app.wiring.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.listplugin.ListPluginItemViewState;
import app.pega.ViewIds;
import app.pega2.PegaAction;
import app.pega2.PegaOffer;
import app.pega3.PegaActionHandler;
import b40.o_2;
import com.belleto.mobile.business.pega.PegaActionType;
import com.belleto.mobile.business.pega.PegaContainerType;
import com.belleto.mobile.business.pega.PegaTouchpoint;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The overview's top offers: an offer becomes a row with its body and the first action of each kind,
 * an offer's negative button falls back to its neutral action, and a click on a row's button sends
 * that offer's feedback of that kind.
 */
@RunWith(RobolectricTestRunner.class)
public class TopOffersTest {

    /**
     * Each executed action, as the offer id, a space and its type.
     */
    private final List<String> executed = new ArrayList<>();

    private static PegaOffer offer(String id, PegaAction... actions) {
        // The body is Body followed by the id; the touchpoint, container and header are fixed.
        return new PegaOffer(id, PegaTouchpoint.OVERVIEW, PegaContainerType.TOP, "Header", "Body " + id, null, List.of(actions));
    }

    /**
     * The holder looks up its views by the ViewIds ids, so each view is given one; setting the
     * layout as an activity's content attaches it to a window.
     */
    private TopOffersViewHolder holder() {
        Application context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        TextView body = new TextView(context);
        body.setId(ViewIds.topOfferBody);
        Button negative = new Button(context);
        negative.setId(ViewIds.topOfferNegativeButton);
        Button positive = new Button(context);
        positive.setId(ViewIds.topOfferPositiveButton);
        root.addView(body);
        root.addView(negative);
        root.addView(positive);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        return new TopOffersViewHolder(root);
    }

    @Test
    public void offersBecomeRowsAndAClickSendsTheOffersFeedback() {
        PegaActionHandler handler = new PegaActionHandler() {
            @Override public o_2<List<PegaOffer>> observeActions() {
                // i1 has a neutral action followed by two positive ones; i2 has only a neutral
                // one, and neither offer has a negative action.
                return o_2.from(Observable.just(List.of(
                        offer("i1", new PegaAction("Later", null, PegaActionType.NEUTRAL),
                                new PegaAction("Open", "https://bank/open", PegaActionType.POSITIVE),
                                new PegaAction("Open again", null, PegaActionType.POSITIVE)),
                        offer("i2", new PegaAction("Not now", null, PegaActionType.NEUTRAL)))));
            }
            @Override public void executeAction(String actionId, PegaActionType actionType) {
                executed.add(actionId + " " + actionType);
            }
        };
        TopOffersPresenter presenter = TrackerFactory.newInstance(handler);

        List<List<ListPluginItemViewState>> lists = new ArrayList<>();
        // The last list is read right after subscribing, so the rows must arrive during subscribe.
        presenter.getViewStates().subscribe(lists::add);
        List<ListPluginItemViewState> rows = lists.get(lists.size() - 1);
        assertEquals(2, rows.size());
        TopOffersViewState first = (TopOffersViewState) rows.get(0);
        assertEquals("Body i1", first.getBody());
        // Of i1's two positive actions the first, Open, wins; with no negative action the negative
        // slot is null, and Later fills the neutral one.
        assertEquals("Open", first.getPositiveAction().getText());
        assertNull(first.getNegativeAction());
        assertEquals("Later", first.getNeutralAction().getText());

        TopOffersViewHolder row = holder();
        row.accept(first);
        row.attach$belleto_mobile(new RecyclerView(RuntimeEnvironment.getApplication()), Map.of());
        presenter.bindActions(row);
        Button positive = row.getRootView().findViewById(ViewIds.topOfferPositiveButton);
        Button negative = row.getRootView().findViewById(ViewIds.topOfferNegativeButton);
        // The negative button falls back to the neutral action's text.
        assertEquals("Later", negative.getText().toString());

        // The positive click sends i1's POSITIVE feedback, and the negative button, holding the
        // neutral action, sends NEUTRAL; the looper is idled after each click.
        positive.performClick();
        ShadowLooper.idleMainLooper();
        negative.performClick();
        ShadowLooper.idleMainLooper();

        TopOffersViewState second = (TopOffersViewState) rows.get(1);
        // i2 has no positive action, so rebinding the same holder hides the positive button.
        row.accept(second);
        assertEquals(View.GONE, positive.getVisibility());

        // Each click sent the offer id, not the action text, with its kind.
        assertEquals(List.of("i1 POSITIVE", "i1 NEUTRAL"), executed);
    }
}
