/*
 * Checks the big image viewer end to end. ToolUtils.showBigImage starts it from a plain activity,
 * and the test takes that intent and builds the viewer from it. The viewer's views have no ids, so
 * the test reaches them by position: a pager of photos as child 0 and a group of dots as child 1.
 * It then checks paging, the dots and closing on a photo tap.
 */
package com.zenretro.goleer.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zenretro.goleer.utils.ToolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowBigSlideImageTest {

    /** D6: the big image viewer pages through the pictures with a dot each and closes on a tap. */
    @Test
    public void bigImagesPageWithDotsAndCloseOnTap() {
        // A bare Activity is enough as the caller, because its shadow records the intent
        // showBigImage starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ToolUtils.showBigImage(caller, Arrays.asList("http://127.0.0.1/img/a.png", "http://127.0.0.1/img/b.png"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ShowBigSlideImage a = Robolectric.buildActivity(ShowBigSlideImage.class, intent).setup().get();
        // Child 0 of the content frame is the viewer's root, which holds the pager first and the
        // dots second.
        ViewGroup layout = (ViewGroup) a.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        ViewGroup dots = (ViewGroup) root.getChildAt(1);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        // Before any paging, the first of the two dots is checked.
        assertTrue(((RadioButton) dots.getChildAt(0)).isChecked());
        // Moving the pager to page 1 must move the check to the second dot.
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
        // Child 1 of the pager is taken as the second photo, since both pages exist after paging
        // to page 1.
        PhotoView photo = (PhotoView) pager.getChildAt(1);
        // The tap listener is called directly, where the coordinates do not matter, and any tap
        // must finish the viewer.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(a.isFinishing());
    }
}
