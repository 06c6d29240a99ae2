/*
 * Drives the review screens against the in-process ShopServer fixture. Each test signs in, starts
 * an activity with the extras its caller would send, and acts on its views. It then checks both
 * the screen (texts, toasts, visibility, the next started intent) and the comments and orders the
 * server stored. An RxBus subscription is opened before every test and disposed after it; it
 * records each order-list refresh event, so a test can tell whether posting asked the order list
 * to reload.
 */
package com.zenretro.goleer.module.order.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenretro.goleer.R;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.order.OrderTest;
import com.zenretro.goleer.module.search.SearchGoodsActivity;
import com.zenretro.goleer.module.store.StoreEvaluateActivity;
import com.zenretro.goleer.rx.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import server.ShopServer;

import static org.junit.Assert.assertEquals;

/** J8: reviewing an order or a store; J9: the review-posted page. */
public class EvaluateTest extends OrderTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time. The refresh
     * counts of 1 and 0 asserted below depend on that.
     */
    private final List<Object> refreshes = new ArrayList<>();
    /**
     * Kept so the subscription can be disposed after the test; RxBus.INSTANCE is shared, so a live
     * subscription would keep feeding events into the list of a finished test.
     */
    private Disposable listener;

    @Before
    public void signIn() {
        // Every test here runs signed in, and the review screens post as this user.
        login("13800000000");
        // The subscription is made before any activity starts, so a refresh posted while a review
        // is being submitted is recorded.
        listener = RxBus.INSTANCE.toFlowable(Event.selectAddressOnRefreshOrderListEvent.class).subscribe(refreshes::add);
    }

    @After
    public void stopListening() {
        listener.dispose();
    }

    /**
     * The text is only checked when the submit button is pressed, so an empty or short string
     * yields a toast instead of a post.
     */
    private void post(Activity a, String words) {
        type(a, R.id.evaluate_ed, words);
        click(a, R.id.confirm_btn);
    }

    /** Picks a photo through the picker. */
    private void pick(Activity a) throws IOException {
        // Tapping the camera slot starts the picker intent that next(a) returns; pickPhoto answers
        // it, and each call adds one photo to the screen.
        a.findViewById(R.id.get_camera).performClick();
        pickPhoto(a, next(a));
    }

    /** J8 (order): too short is refused; stars, text and the photos the slots show after a delete are posted. */
    @Test
    public void reviewOrder() throws IOException {
        // An orderID and flag 1 make this an order review; the price extra comes back on screen
        // with the yuan sign prefixed.
        Intent i = new Intent().putExtra("orderID", "1").putExtra("name", "鲜果园水果店").putExtra("storesID", 2)
                .putExtra("flag", 1).putExtra("price", "21.50").putExtra("webFlag", "0");
        EvaluationReleaseActivity a = start(EvaluationReleaseActivity.class, i);
        assertEquals("鲜果园水果店", text(a, R.id.store_name));
        assertEquals("¥21.50", text(a, R.id.evaluate_price));
        // The quality label shows its default before any star is set.
        assertEquals("满意", text(a, R.id.evaluate_quality));
        // The empty text and the five-character text get different refusals; the ten-character
        // text posted later passes.
        post(a, "");
        assertEquals("请输入您的评价内容~", toast());
        post(a, "苹果很新鲜");
        assertEquals("评论不可少于6个字", toast());
        pick(a);
        pick(a);
        // Two picks make the second slot visible; the first slot is then deleted.
        assertEquals(View.VISIBLE, a.findViewById(R.id.photograph_t).getVisibility());
        a.findViewById(R.id.photograph_o).performClick();
        // Deleting a photo asks first, and the slot is hidden only once the dialog is confirmed.
        confirm();
        assertEquals(View.GONE, a.findViewById(R.id.photograph_o).getVisibility());
        // The next pick refills the emptied first slot, which becomes visible again.
        pick(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.photograph_o).getVisibility());
        // With one photo left after the delete, three more picks follow, yet the post carries
        // exactly three pictures, as asserted below.
        pick(a);
        pick(a);
        // Sets the score straight on the star bar; the server's stored comment must then carry
        // qualityScore 5.
        a.starBarQuality.setStarMark(5);
        post(a, "苹果很新鲜，送得也快");
        assertEquals("发表成功", toast());
        ShopServer.Comment c = server.comments.get(server.comments.size() - 1);
        assertEquals("苹果很新鲜，送得也快", c.evaluateContent);
        assertEquals(5, c.qualityScore, 0);
        assertEquals(3, c.picture.size());
        // Posting an order review moves that order to status "7" on the server.
        assertEquals("7", order(1).orderStatusID);
        // Exactly one refresh event, so the order list reloads once per post.
        assertEquals(1, refreshes.size());
        Intent posted = next(a);
        assertEquals(EvaluateSuccessActivity.class.getName(), posted.getComponent().getClassName());
        // The posted page receives the storesID taken from the starting intent (2 here).
        assertEquals(2, posted.getIntExtra("storesID", -1));
    }

    /** J8 (store), as StoreEvaluateActivity opens it: no price, a free review of the store. */
    @Test
    public void reviewStore() {
        // Without an orderID and with flag 0, the screen reviews the store itself: no price row
        // and no order refresh.
        Intent i = new Intent().putExtra("name", "好邻居便利店").putExtra("storesID", 1).putExtra("flag", 0);
        EvaluationReleaseActivity a = start(EvaluationReleaseActivity.class, i);
        assertEquals(View.GONE, a.findViewById(R.id.evaluate_price).getVisibility());
        // The size before posting is the index at which the new comment will appear.
        int before = server.comments.size();
        post(a, "东西齐全，价格公道");
        assertEquals("发表成功", toast());
        assertEquals(before + 1, server.comments.size());
        assertEquals(1, server.comments.get(before).storesID);
        assertEquals(0, refreshes.size());
    }

    /** J9: the store's scores go on to its reviews (a failed load says so); liked goods open their page. */
    @Test
    public void reviewPostedPage() {
        Intent i = new Intent().putExtra("storesID", 2).putExtra("webFlag", "0");
        EvaluateSuccessActivity a = start(EvaluateSuccessActivity.class, i);
        // The reviews button forwards the store id together with the quality score the posted page
        // loaded, which is 5.0 for store 2 in the fixture.
        click(a, R.id.examine_evaluate);
        Intent reviews = next(a);
        assertEquals(StoreEvaluateActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(2, reviews.getIntExtra("storesID", -1));
        assertEquals(5.0, reviews.getDoubleExtra("qualityScore", 0), 0.01);
        // The first liked-goods row opens the search-by-goods screen.
        row(a.findViewById(R.id.recycler_view), 0).performClick();
        assertEquals(SearchGoodsActivity.class.getName(), started(a));
        // With the fixture offline, a fresh start of the same page fails its load and reports the
        // failure as a toast.
        offline();
        start(EvaluateSuccessActivity.class, i);
        assertEquals("网络请求失败", toast());
    }
}
