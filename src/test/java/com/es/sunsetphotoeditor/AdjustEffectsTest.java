/*
 * Robolectric tests of the editor's adjust and effect tools, driven through its own views. Each
 * test opens the editor through AppHost, clicks the tool buttons and reads the GPUImage filter
 * chain to see what a choice added. The first test follows the exposure slider into a gamma
 * filter, checks that switching tool loads that tool's own level, and checks that Back restores
 * the earlier level and a plain filter. The second test taps an effect thumbnail and expects a
 * lookup filter.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

@RunWith(RobolectricTestRunner.class)
public class AdjustEffectsTest {
    /**
     * Assumes the current filter is a GPUImageFilterGroup. The cast fails once Back has reset it
     * to a plain GPUImageFilter.
     */
    public List<GPUImageFilter> chain(EditImageActivity editor) {
        return ((GPUImageFilterGroup) editor.gpuView.getFilter()).getFilters();
    }

    @Test
    public void exposureSliderAddsAGammaFilterAndBackDropsIt() throws Exception {
        EditImageActivity editor = AppHost.openEditor();
        editor.findViewById(R.id.icAdjust).performClick();
        assertEquals(3, editor.editMode);
        assertEquals(View.VISIBLE, editor.changePanel.getVisibility());
        assertEquals(View.VISIBLE, editor.sliderLayout.getVisibility());
        assertEquals(View.GONE, editor.controlPanel.getVisibility());
        // The frame layout stops taking clicks while a tool is open; the Back step below checks
        // that they return.
        assertFalse(editor.frameLayout.isClickable());

        editor.findViewById(R.id.ivChangeExposure).performClick();
        assertEquals(1, editor.toolMode);
        assertEquals("Exposure", editor.titleLabel.getText().toString());
        editor.slider.setProgress(8);
        assertEquals(8, editor.exposureLevel);
        GPUImageGammaFilter gamma = (GPUImageGammaFilter) chain(editor).get(0);
        // Slider 8 gives gamma 0.8, so level divided by 10 fits this point. The value is read
        // straight from the filter's field by reflection.
        assertEquals(0.8f, (Float) ReflectionHelpers.getField(gamma, "gamma"), 0.001f);

        // Temperature keeps its own level: the slider moves to it.
        editor.findViewById(R.id.ivChangeTemperature).performClick();
        assertEquals(6, editor.slider.getProgress());
        assertEquals("Temperature", editor.titleLabel.getText().toString());

        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back drops the unapplied change, so the exposure level reads 6 again instead of the 8
        // set above.
        assertEquals(6, editor.exposureLevel);
        // An exact class check: a filter group or any subclass would fail it.
        assertEquals(GPUImageFilter.class, editor.gpuView.getFilter().getClass());
        assertTrue(editor.frameLayout.isClickable());
    }

    @Test
    public void anEffectTapAddsItsLookupFilter() throws Exception {
        EditImageActivity editor = AppHost.openEditor();
        editor.findViewById(R.id.icEffect).performClick();
        assertEquals("effect/thumb_effect_01.jpg", editor.effectAdapter.names[0]);
        // A RecyclerView creates no rows until it is measured and laid out. A 1000 × 100 box
        // leaves room for at least two thumbnails, so child 1 exists.
        editor.frameRecycler.measure(0, 0);
        editor.frameRecycler.layout(0, 0, 1000, 100);
        editor.frameRecycler.getChildAt(1).performClick();
        // Child 1 is the second thumbnail, and its asset name becomes the current effect.
        assertEquals("effect/thumb_effect_02.jpg", editor.effectName);
        assertTrue(chain(editor).get(0) instanceof GPUImageLookupFilter);
    }
}
