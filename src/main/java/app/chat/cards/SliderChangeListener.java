/*
 * Handles slider changes for an input card holder: type 0 forwards one value, and any other type
 * shows a formatted range.
 */
package app.chat.cards;

import com.google.android.material.slider.RangeSlider;

import com.talleren.ui.section.wallet.DispatchFunction;

import util.JsonUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SliderChangeListener {

    public final int type;
    public final InputCardViewHolder holder;

    public SliderChangeListener(InputCardViewHolder inputCardViewHolder, int i) {
        this.type = i;
        this.holder = inputCardViewHolder;
    }

    /**
     * For type 0 the float is truncated toward zero, so 3.7 passes 3. Other types need a
     * RangeSlider whose values map to Integer indexes into the message's input values. With at
     * least two indexes, the first two entries are parsed as integers and joined with " - ".
     * Example: "1000" and "25000" give "1,000 - 25,000" in an English locale.
     */
    public final void onValueChange(J8.d_2 slider, float f) {
        switch (this.type) {
            case 0:
                this.holder.updateSelectedValue((int) f);
                return;
            default:
                RangeSlider rangeSlider = (RangeSlider) slider;
                InputCardViewHolder inputCardViewHolder = this.holder;
                List<Float> values = rangeSlider.getValues();
                ArrayList indexes = JsonUtils.mapList((List) values, new DispatchFunction(21));
                if (indexes.size() > 1) {
                    List inputValues = InputCardViewHolder.getInputValues(inputCardViewHolder.currentMessage);
                    NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
                    inputCardViewHolder.selectedValueView.setText(numberFormat.format(Integer.parseInt((String) inputValues.get(((Integer) indexes.get(0)).intValue()))) + " - " + numberFormat.format(Integer.parseInt((String) inputValues.get(((Integer) indexes.get(1)).intValue()))));
                }
                return;
        }
    }
}
