/*
 * Binds a message that asks the user to pick from a list of input values with either a
 * single-value Slider or a two-thumb RangeSlider, chosen by inputType. bindMessage shows an
 * optional card image, then shows the controls only under the conditions given in its comment,
 * mapping each value to an integer slider position. getInputValues supplies the values both for
 * binding and for updateSelectedValue, which turns a slider position back into the label it shows.
 * Whether the image or the controls were shown decides whether bindFooter hides the time.
 */
package app.chat.cards

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.messages.ChatLayoutConfig
import chatview.ChatViewUtil
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.m_2
import imaging.ImageLoader
import units.Dimensions
import views.TrackingHelper

class InputCardViewHolder(view: View) : BaseMessageHolder(view) {

    @JvmField
    var inputType: Message.MessageType? = null
    /**
     * These views are lateinit and must be assigned before bindMessage or updateSelectedValue
     * runs, or the first access throws UninitializedPropertyAccessException.
     */
    lateinit var container: ConstraintLayout
    lateinit var cardImage: ImageView
    lateinit var optionsContainer: LinearLayout
    lateinit var sliderLabelsContainer: LinearLayout
    lateinit var rangeSlider: RangeSlider
    lateinit var slider: Slider
    lateinit var selectedValueView: TextView
    lateinit var minValueView: TextView
    lateinit var maxValueView: TextView
    lateinit var footerView: TextView

    /**
     * Shows the value at a slider position, only for WidgetSlider and only when there are values;
     * with values [Low, Mid, High], position 1 shows Mid. The value is cast to String.
     */
    fun updateSelectedValue(position: Int) {
        getInputValues(boundMessage).takeIf { it.isNotEmpty() }?.run {
            if (inputType == Message.MessageType.WidgetSlider) {
                selectedValueView.text = this[position] as String
            }
        }
    }

    override fun bindMessage(chat: SalesIQChat?, message: Message) {
        super.bindMessage(chat, message)
        applyBackground(container, R.attr.siq_inputBgColor)

        ChatLayoutConfig.bindContent(contentView, message.content, message, messageTarget, message.isLastMessage.not())

        // Ends up false when the card image or the controls are shown, and true only when neither
        // is.
        var shouldHideTime: Boolean

        val meta = message.meta
        // The image shows only when meta has a displayCard and ChatViewUtil.getCardData returns
        // non-null.
        if (meta != null && meta.displayCard != null && ChatViewUtil.getCardData(message) != null) {
            cardImage.visibility = View.VISIBLE
            ImageLoader.loadRounded(cardImage, meta.displayCard.image, 10f)
            shouldHideTime = false
        } else {
            cardImage.visibility = View.GONE
            shouldHideTime = true
        }

        // The controls are shown only on the last message of a chat whose status is 2, 5 or 6,
        // and only when there are input values. Otherwise both containers are hidden.
        if (message.isLastMessage && chat != null && getInputValues(message).isNotEmpty() &&
            (chat.status == 2
                    || chat.status == 6
                    || chat.status == 5
            )
        ) {

            optionsContainer.visibility = View.VISIBLE
            sliderLabelsContainer.visibility = View.VISIBLE

            val brandColor = m_2.g(itemView.context, R.attr.siq_brandColor)

            val trackInactiveColor = m_2.k(brandColor, 14)
            val tickInactiveColor = m_2.k(brandColor, 54)
            val tickActiveColor = m_2.k(Color.WHITE, 54)

            val values = getInputValues(message)
            if (inputType == Message.MessageType.WidgetSlider) {
                TrackingHelper.hide(rangeSlider)
                TrackingHelper.show(slider)
                slider.apply {
                    tickTintList = ColorStateList.valueOf(tickActiveColor)
                    tickActiveTintList = ColorStateList.valueOf(tickActiveColor)
                    tickInactiveTintList = ColorStateList.valueOf(tickInactiveColor)
                    tickActiveRadius = Dimensions.dpToPxInt(2)
                    tickInactiveRadius = Dimensions.dpToPxInt(2)

                    trackTintList = ColorStateList.valueOf(trackInactiveColor)
                    trackActiveTintList = ColorStateList.valueOf(brandColor)
                    trackHeight = Dimensions.dpToPxInt(4)

                    thumbTintList = ColorStateList.valueOf(brandColor)
                    thumbRadius = Dimensions.dpToPxInt(8)
                    haloRadius = Dimensions.dpToPxInt(18)

                    labelBehavior = LabelFormatter.LABEL_GONE

                    // Positions are indices into values: stepSize 1 from 0 to size - 1 gives one
                    // stop per value, so five values give stops 0 to 4.
                    stepSize = 1f
                    valueFrom = 0f
                    valueTo = values.size.toFloat() - 1
                    // The default is found in values by equality, and when it is missing or not
                    // found the thumb starts at 0. With [Low, Mid, High] and default Mid, the
                    // thumb starts at 1 and Mid is shown.
                    if (message.meta?.inputCard?.defaultValue != null) {
                        val index = values.indexOf(message.meta.inputCard.defaultValue)

                        if (index > -1) {
                            value = index.toFloat()
                        } else {
                            value = 0F
                        }
                    } else {
                        value = 0F
                    }
                    updateSelectedValue(value.toInt())
                }
            } else {
                TrackingHelper.hide(slider)
                TrackingHelper.show(rangeSlider)
                rangeSlider.apply {
                    tickTintList = ColorStateList.valueOf(tickActiveColor)
                    tickActiveTintList = ColorStateList.valueOf(tickActiveColor)
                    tickInactiveTintList = ColorStateList.valueOf(tickInactiveColor)
                    tickActiveRadius = Dimensions.dpToPxInt(2)
                    tickInactiveRadius = Dimensions.dpToPxInt(2)

                    trackTintList = ColorStateList.valueOf(trackInactiveColor)
                    trackActiveTintList = ColorStateList.valueOf(brandColor)
                    trackHeight = Dimensions.dpToPxInt(4)

                    thumbTintList = ColorStateList.valueOf(brandColor)
                    thumbRadius = Dimensions.dpToPxInt(8)
                    haloRadius = Dimensions.dpToPxInt(18)

                    labelBehavior = LabelFormatter.LABEL_GONE

                    stepSize = 1f
                    valueFrom = 0f
                    valueTo = values.size.toFloat() - 1
                    // With more than one value, the thumbs start on the first two positions;
                    // minSeparationValue 1 keeps them at least one step apart.
                    if (values.size > 1) {
                        setValues(0f, 1f)
                    }
                    minSeparationValue = 1f
                }
            }
            shouldHideTime = false

            // values is non-empty here, so the end labels show the first and last values,
            // converted with toString whatever their type.
            val minValue = values.get(0).toString()
            minValueView.text = minValue
            val maxValue = values.get(values.size - 1).toString()
            maxValueView.text = maxValue

        } else {
            sliderLabelsContainer.visibility = View.GONE
            optionsContainer.visibility = View.GONE
        }

        bindFooter(message, shouldHideTime, footerView)
    }

    companion object {
        @JvmStatic
        fun getInputValues(message: Message): List<Any?> {
            val inputCard = message.meta.inputCard
            if (inputCard != null) {
                return inputCard.values
            }
            return ArrayList()
        }
    }
}
