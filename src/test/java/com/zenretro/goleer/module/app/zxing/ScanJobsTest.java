/*
 * Covers barcode scanning end to end. CaptureActivity.decode is fed synthetic camera frames,
 * ScanResultActivity looks up the code held in StaticVariables.SCANNUM on the test server, and
 * ScanHistoryActivity lists earlier lookups. The global SCANNUM carries the code between these
 * screens, so result() writes it before each start. Launched screens are mostly checked through
 * the intents they start; in one case the test starts the next screen itself from that intent.
 */
package com.zenretro.goleer.module.app.zxing;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.app.goods.GoodsParticularsActivity;
import com.zenretro.goleer.module.search.SearchGoodsActivity;

import org.junit.Test;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ScanJobsTest extends ServerTest {
    /**
     * A seeded goods barcode that the server maps to goods ID 1, as the store-search extra below
     * shows.
     */
    private static final String WATER = "6921168509256";
    /**
     * A well-formed EAN-13 code that matches no seeded goods.
     */
    private static final String UNKNOWN = "6901234567892";

    private ScanResultActivity result(String barCode) {
        StaticVariables.SCANNUM = barCode;
        return start(ScanResultActivity.class);
    }

    /** A 640x480 preview frame showing the barcode (null: a blank frame). */
    private static byte[] frame(String barCode) {
        int w = 640, h = 480;
        // Sized as a YUV 4:2:0 preview frame: 640 * 480 * 3 / 2 = 460800 bytes. Only the first w *
        // h luminance bytes are written below, and the rest stay zero.
        byte[] frame = new byte[w * h * 3 / 2];
        // The code is rendered at w by h / 2. A null code uses an empty matrix of the same size,
        // so the band is plain white.
        BitMatrix code = barCode == null ? new BitMatrix(w, h / 2) : new EAN13Writer().encode(barCode, BarcodeFormat.EAN_13, w, h / 2);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Rows h / 4 to h / 4 + h / 2, that is 120 to 359, carry the code, shifted up by h
                // / 4 to index the matrix. Set modules become 0 (dark), and every other pixel
                // becomes 255 (white).
                frame[y * w + x] = (byte) (y >= h / 4 && y < h / 4 + h / 2 && code.get(x, y - h / 4) ? 0 : 255);
            }
        }
        return frame;
    }

    /** E1: a preview frame holding a barcode is read into SCANNUM and opens its result; a blank frame opens nothing. */
    @Test
    public void scannerReadsBarcodeFromPreviewFrame() {
        CaptureActivity a = start(CaptureActivity.class);
        a.findViewById(R.id.toolbar_right).performClick();
        assertEquals(ScanHistoryActivity.class.getName(), started(a));

        // A blank frame decodes to nothing and starts no screen.
        assertFalse(a.decode(frame(null), 640, 480));
        assertNull(next(a));
        // A successful decode stores the code in SCANNUM, opens the result screen and finishes the
        // scanner.
        assertTrue(a.decode(frame(WATER), 640, 480));
        assertEquals(WATER, StaticVariables.SCANNUM);
        assertEquals(ScanResultActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        // Every seeded goods barcode is one a scanner can read.
        for (ShopServer.Goods g : server.goods) {
            if (g.barCode != null) {
                // A fresh scanner is started for each code, because a successful decode finishes
                // the previous one.
                assertTrue(g.barCode, start(CaptureActivity.class).decode(frame(g.barCode), 640, 480));
                assertEquals(g.barCode, StaticVariables.SCANNUM);
            }
        }
    }

    /** E2: a known barcode shows its goods and leads to the stores selling it; an unknown one shows the not-found view. */
    @Test
    public void scanResultShowsGoodsOrNotFound() {
        ScanResultActivity a = result(WATER);
        assertEquals(View.VISIBLE, a.findViewById(R.id.have_ll).getVisibility());
        assertEquals("农夫山泉 550ml", text(a, R.id.scan_goods_name));
        assertEquals("2.00", text(a, R.id.scan_goods_reference_tv));
        assertEquals(WATER, text(a, R.id.scan_goods_coding_tv));
        a.findViewById(R.id.scan_find_goods).performClick();
        Intent next = next(a);
        assertEquals(SearchGoodsActivity.class.getName(), next.getComponent().getClassName());
        // The store search is keyed by the goods ID, which is 1 for this code.
        assertEquals(1, next.getIntExtra("goodsID", 0));

        ScanResultActivity none = result(UNKNOWN);
        assertEquals(View.VISIBLE, none.findViewById(R.id.null_ll).getVisibility());
        // For an unknown code the button row is hidden, and the scanned code is echoed back.
        assertEquals(View.GONE, none.findViewById(R.id.btn_ll).getVisibility());
        assertEquals(UNKNOWN, text(none, R.id.scan_code));
    }

    /** E3: the history starts empty, then lists the found scans, and a row looks its barcode up again. */
    @Test
    public void scanHistoryListsScansAndReopensThem() {
        ScanHistoryActivity empty = start(ScanHistoryActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.scan_history_ll).getVisibility());
        // Three lookups are made, but the unknown one is not recorded. The history therefore holds
        // two entries in lookup order, with the cola code at position 1.
        result(WATER);
        result(UNKNOWN);
        result("6928804011173");
        ScanHistoryActivity a = start(ScanHistoryActivity.class);
        ListView list = a.findViewById(R.id.scan_history_lv);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("可口可乐 330ml", text(row, R.id.scan_history_name));
        // Clicking a row puts its barcode back into SCANNUM and reopens the result screen.
        list.performItemClick(row, 1, 1);
        assertEquals("6928804011173", StaticVariables.SCANNUM);
        assertEquals(ScanResultActivity.class.getName(), started(a));
    }

    /** D5: the scanned goods' details, from the result screen, and the stores selling it. */
    @Test
    public void scannedGoodsDetailShowsFieldsAndFindsStores() {
        ScanResultActivity r = result(WATER);
        r.findViewById(R.id.scan_look_particulars).performClick();
        // The detail screen is started from the intent the result screen launched, so it gets
        // exactly those extras.
        GoodsParticularsActivity a = start(GoodsParticularsActivity.class, next(r));
        assertEquals("农夫山泉 550ml", text(a, R.id.goods_name));
        assertEquals("农夫山泉", text(a, R.id.goods_brand));
        assertEquals("商品价格:2.00元", text(a, R.id.goods_price));
        a.findViewById(R.id.find_goods).performClick();
        assertEquals(1, next(a).getIntExtra("goodsID", 0));
    }

    /** E2: offline, the lookup says it failed; of the keys only Back opens the main screen. */
    @Test
    public void failedLookupSaysItAndOnlyBackGoesHome() {
        offline();
        ScanResultActivity a = result(WATER);
        assertEquals("网络请求失败", toast());
        // A key other than Back starts nothing.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(next(a));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), started(a));
    }
}
