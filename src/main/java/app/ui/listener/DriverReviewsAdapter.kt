/*
 * Turns a mixed list of review items into RecyclerView rows of six kinds: driver profile, section
 * header, review, comment switch, loading and error. getItemViewType maps each item's class to an
 * enum ordinal, onCreateViewHolder reads that ordinal back through the enum's entries to build a
 * holder, and onBindViewHolder picks a branch by holder class and casts the item at that position
 * back to its model. Every bind path reads context and resources from reviewsView, and taps on
 * photos, the switch and the retry button are passed back to it through listener objects.
 */
package app.ui.listener

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ButtonBarBinding
import app.binding.DriverFeedbackItemBinding
import app.binding.RatingItemBinding
import app.binding.ScrollAwareBinding
import app.binding.SwitchBinding
import app.binding.TextOnlyBinding
import app.core.PayloadCodec
import app.session2.DateFormatter
import app.session2.NumberFormats
import app.services2.inflater
import app.ui.util.ThemeAttrUtils
import app.widgets.BindingViewHolder
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView
import ua.com.soltetec.models.DriverFeedbackTags
import ua.com.soltetec.models.DriverReview
import ua.com.soltetec.ui.kit.AppRoundedImageView

/**
 * The list is typed Any so that profile, header, review and placeholder items can share one list
 * compared by ReviewsDiffCallback; reviewsView supplies context and resources and receives click
 * callbacks.
 */
class DriverReviewsAdapter(val reviewsView: DriverReviewsView) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ReviewsDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The view type is the ordinal of the matching enum entry, and any item class not listed
        // throws here when it is laid out; a header item gives ReviewHeader.ordinal, which the
        // entries lookup below turns back into ReviewHeader.
        return when (getItem(position)) {
            is DriverReview         -> DriverReviewsViewType.DriverReview.ordinal
            is CommentSwitcher      -> DriverReviewsViewType.CommentSwitcher.ordinal
            is DriverProfile        -> DriverReviewsViewType.DriverProfile.ordinal
            is ReviewHeader         -> DriverReviewsViewType.ReviewHeader.ordinal
            is EmptyHolderC         -> DriverReviewsViewType.Error.ordinal
            is EmptyHolderD         -> DriverReviewsViewType.Loading.ordinal
            else -> throw RuntimeException("Not supported content type ${getItem(position)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This lookup only works because every viewType comes from getItemViewType above, so each
        // ordinal is a valid index into the enum's entries.
        return when (DriverReviewsViewType.entries[viewType]) {
            DriverReviewsViewType.DriverReview -> {
                DriverFeedbackViewHolder(this, parent)
            }
            DriverReviewsViewType.CommentSwitcher -> {
                ReviewCommentSwitcherViewHolder(this, parent)
            }
            DriverReviewsViewType.DriverProfile -> {
                DriverInfoViewHolder(this, parent)
            }
            DriverReviewsViewType.ReviewHeader -> {
                // Headers use a generic binding holder rather than a dedicated class; passing
                // false leaves attaching the row to the RecyclerView.
                val binding = TextOnlyBinding.bind(
                    parent.inflater.inflate(R.layout.list_item_header, parent, false)
                )
                ReviewBindingHolder(binding)
            }
            DriverReviewsViewType.Error -> {
                LoadingErrorViewHolder(this, parent)
            }
            DriverReviewsViewType.Loading -> {
                val view = parent.inflater.inflate(R.layout.layout_loading, parent, false)
                    ?: throw NullPointerException("rootView")
                // The loading layout's root must be a FrameLayout, or this cast throws.
                val binding = ScrollAwareBinding(view as FrameLayout, 0)
                OrderBindingHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder that is not a BindingViewHolder makes this cast throw; a holder that matches
        // none of the branches below is left exactly as it was inflated.
        val myHolder = holder as BindingViewHolder

        if (myHolder is DriverFeedbackViewHolder) {
            bindReview(myHolder, position)
        } else if (myHolder is ReviewCommentSwitcherViewHolder) {
            val switcher = getItem(position) as CommentSwitcher
            val view: DriverReviewsView = reviewsView
            val binding = myHolder.binding as SwitchBinding
            // The checked state is taken from the item on every bind, so a recycled switch shows
            // the current item's value rather than the previous row's.
            binding.commentSwitch.isChecked = switcher.isChecked
            // The tap alone is reported (below); a listener left from a recycled row is cleared.
            binding.commentSwitch.setOnCheckedChangeListener(null)
            binding.commentSwitch.setOnClickListener(DriverReviewsClickListener(view, 4))
        } else if (myHolder is DriverInfoViewHolder) {
            bindDriverProfile(myHolder, position)
        } else if (myHolder is ReviewBindingHolder) {
            val titleItem = getItem(position) as ReviewHeader
            val binding = myHolder.binding as TextOnlyBinding
            binding.titleTextView.text = titleItem.title
        } else if (myHolder is LoadingErrorViewHolder) {
            val binding = myHolder.binding as ButtonBarBinding
            // The retry listener is set again on every bind, so each error row reports to
            // reviewsView.
            binding.retryButton.setOnClickListener(DriverReviewsClickListener(reviewsView, 5))
        }
    }

    /**
     * Every container here is emptied before it is filled, because a recycled holder still carries
     * the photos and detail rows of the previous profile.
     */
    private fun bindDriverProfile(holder: DriverInfoViewHolder, position: Int) {
        val driverProfile = getItem(position) as DriverProfile
        val binding = holder.binding as RatingItemBinding
        binding.ratingBar.rating = driverProfile.rating.toFloat()
        binding.ratingTextView.text = NumberFormats.decimalUs2.format(driverProfile.rating.toDouble())
        val sb = StringBuilder()

        // colorName holds a string resource id as text and is parsed with toInt; with a colour the
        // caption is the colour string, a space, then the car name, and without one it is the car
        // name alone.
        driverProfile.car.colorName?.let {
            sb.append(reviewsView.resources.getString(it.toInt()))
                    .append(' ')
        }
        sb.append(driverProfile.car.name)

        binding.carTextView.text = sb.toString()

        // One callback is shared by all photo views; each click listener carries its photo's index
        // so the callback can tell which photo was tapped.
        val callback = DriverReviewsFunction(this.reviewsView, 1)

        binding.photosLayout.run {
            removeAllViews()

            driverProfile.images.forEachIndexed { index, bitmap ->
                val imageView = AppRoundedImageView(context).apply {
                    // Each photo is a 128 dp square with 4 dp margins on the left and right, and
                    // every size is converted to pixels through PayloadCodec.dpToPx.
                    layoutParams = CoordinatorLayout.LayoutParams(
                        PayloadCodec.dpToPx(128f).toInt(),
                        PayloadCodec.dpToPx(128f).toInt()
                    ).apply {
                        val margin = PayloadCodec.dpToPx(4f).toInt()
                        setMargins(margin, 0, margin, 0)
                    }

                    radius = PayloadCodec.dpToPx(8f)

                    placeholderImage = ContextCompat.getDrawable(context, R.drawable.ic_photo)
                        ?.apply {
                            setColorFilter(
                                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label),
                                PorterDuff.Mode.SRC_IN
                            )
                        }

                    backgroundColorRes = ThemeAttrUtils.resolveThemeResourceId(R.attr.otc_background_header, context)

                    placeholderImageSize = PayloadCodec.dpToPx(40f)

                    setOnClickListener(ValueClickListener(callback, index, 0))

                    // Every entry in images must be a String, or this cast throws.
                    setImage(bitmap as String)
                }

                addView(imageView)
            }
        }

        val fullInfo = driverProfile.fullDriverInfo
        val info = fullInfo?.info

        binding.carrierDetailsLayout.removeAllViews()

        // A null or empty list hides the carrier header; the details layout was already emptied
        // above, so no rows remain.
        if (info == null || info.isEmpty()) {
            binding.carrierDetailsHeader.rootView.visibility = View.GONE
        } else {
            binding.carrierDetailsHeader.run {
                titleTextView.setText(R.string.ui_order_driver_details_carrierDetails)
                rootView.visibility = View.VISIBLE
            }
            // Rows are inflated with a null parent, so the root's layout attributes are not
            // applied and addView gives each row default layout params.
            val layoutInflater = reviewsView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            fullInfo.info?.forEach {
                val itemView = layoutInflater.inflate(R.layout.list_item_info, null, false)
                // Both text views are required; if either id is missing, the row throws with that
                // resource's name.
                val descriptionView = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.txtDescription)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.txtDescription)
                    )
                val headerView = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.txtHeader)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.txtHeader)
                    )
                val row = itemView as LinearLayout
                // The formatted value goes into the header view and the title into the description
                // view.
                headerView.text = it.value.format(reviewsView.context)
                descriptionView.text = it.title
                binding.carrierDetailsLayout.addView(row)
            }
        }

        // The three experience rows share one label/value layout, so each sets its own label text
        // and its value.
        binding.totalRides.run {
            (labelView as AppCompatTextView).setText(R.string.ui_order_driver_details_totalRidesCount)
            (valueView as AppCompatTextView).text = driverProfile.experience.orderCount
        }

        binding.ridesWithMe.run {
            (labelView as AppCompatTextView).setText(R.string.ui_order_driver_details_ridesWithMeCount)
            (valueView as AppCompatTextView).text = driverProfile.experience.mutualOrderCount.toString()
        }

        binding.timeInService.run {
            (labelView as AppCompatTextView).setText(R.string.ui_order_driver_details_timeInService)
            (valueView as AppCompatTextView).text = driverProfile.experience.periodInService.run {
                val context = reviewsView.context
                val builder = StringBuilder()

                // Each non-zero part is appended followed by a space, and trim removes the last
                // one: years 2, month 0, days 5 gives the years text, a space, then the days text,
                // while all zeros give an empty string.
                years.takeIf { it > 0 }?.let {
                    // Picks the singular or plural short form of "years"
                    val yearsRes = com.bumptech.glide.PluralForms.pick(
                        it,
                        R.string.terms_yearshort,
                        R.string.terms_yearshort,
                        R.string.terms_yearshortMany
                    )
                    builder.append(String.format(context.getString(yearsRes), it))
                    builder.append(" ")
                }

                month.takeIf { it > 0 }?.let {
                    builder.append(String.format(context.getString(R.string.terms_monthshort), it))
                    builder.append(" ")
                }

                days.takeIf { it > 0 }?.let {
                    builder.append(String.format(context.getString(R.string.terms_dayshort), it))
                }

                builder.toString().trim()
            }
        }

        // The badge is shown only for honorary volunteers and hidden on every other bind, so
        // recycled rows do not keep it.
        binding.honoraryVolunteerStatus.isVisible = driverProfile.isHonoraryVolunteer
    }

    /**
     * Fills one review row: divider, rating, client name or date, comment and feedback tag chips,
     * each shown or hidden according to the review's fields.
     */
    private fun bindReview(holder: DriverFeedbackViewHolder, position: Int) {
        val driverReview = getItem(position) as DriverReview
        val view: DriverReviewsView = reviewsView
        val itemBinding = holder.binding as DriverFeedbackItemBinding

        try {
            // The divider is hidden right under a header; for the first row, position -1 makes
            // getItem throw IndexOutOfBoundsException, which is caught, so the divider's
            // visibility stays as it was.
            itemBinding.divider.isVisible =
                    getItemViewType(holder.adapterPosition - 1) != DriverReviewsViewType.ReviewHeader.ordinal
        } catch (e: IndexOutOfBoundsException) {
            // No previous item
        }

        itemBinding.ratingBar.rating = driverReview.rating
            .toFloat()

        itemBinding.clientNameTextView.apply {
            val clientName = driverReview.clientName
            // Name cases: null or the user's own review hides it, an empty name shows a
            // placeholder in the secondary colour, and any other name is shown in the primary
            // colour.
            if (clientName == null) {
                visibility = View.GONE
            } else if (driverReview.isMine) {
                visibility = View.GONE
            } else if (clientName.isEmpty()) {
                visibility = View.VISIBLE
                text = context.getString(R.string.ui_order_driver_details_withoutName)
                setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_secondary))
            } else {
                visibility = View.VISIBLE
                text = clientName
                setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            }
        }

        itemBinding.dateTextView.apply {
            val created = driverReview.created
            // The date follows the opposite rule to the name: it is shown only on the user's own
            // reviews, and only when a creation date exists.
            if (created == null) {
                visibility = View.GONE
            } else if (!driverReview.isMine) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = DateFormatter.DAY_MONTH_YEAR.format(created)
                setTextColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary))
            }
        }

        // An empty comment is treated like a missing one, so the comment view is hidden.
        val comment = driverReview.comment.takeIf { it.isNotEmpty() }

        itemBinding.commentTextView.apply {
            if (comment == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = driverReview.comment
            }
        }

        itemBinding.optionsLayout.apply {
            // options is a bit field that fetchOptions decodes into tags; zero or a negative value
            // hides the whole chip area.
            if (driverReview.options > 0) {
                val optionsFromBitField = DriverFeedbackTags
                    .fetchOptions(driverReview.options)

                // Old chips are removed only in this branch; when options is zero the stale chips
                // stay in the layout but are not visible.
                removeAllViews()

                visibility = View.VISIBLE

                optionsFromBitField.forEach { item ->
                    if (view.context.getString(item.txtId).isNotEmpty()) {
                        val optionView = LayoutInflater.from(view.context)
                            .inflate(R.layout.list_item_feedback_option, this, false)
                        val optionTextView = ViewBindings.findChildViewById<AppCompatTextView>(
                            optionView,
                            R.id.feedbackOptionTextView
                        ) ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                optionView.resources.getResourceName(R.id.feedbackOptionTextView)
                        )
                        val optionLayout = optionView as FrameLayout

                        optionTextView.setText(item.txtId)

                        // The dot is tinted with the primary colour for positive tags and the
                        // error colour for the others; if the drawable cannot be loaded, the chip
                        // has no icon.
                        val dot = ContextCompat.getDrawable(view.context, R.drawable.ic_round_dot)
                        dot?.let {
                            DrawableCompat.setTint(
                                it,
                                if (item.isPositive)
                                    ThemeAttrUtils.resolveThemeData(view.context, R.attr.otc_primary)
                                else
                                    ThemeAttrUtils.resolveThemeData(view.context, R.attr.otc_icon_error)
                            )
                        }
                        optionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(dot, null, null, null)

                        addView(optionLayout)
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
    }

}
