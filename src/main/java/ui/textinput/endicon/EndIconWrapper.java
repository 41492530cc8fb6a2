/*
 * Builds a horizontal strip for a TextInputLayout: a checkable icon button followed by a suffix
 * text, configured from the TypedArray in the ObjectHolder's tertiary field. The strip is visible
 * whenever either child is visible, and each updateVisibility call ends by refreshing the layout's
 * dummy drawables. After each measure, the suffix padding is copied from the EditText, and
 * getEndWidth reports the horizontal space the strip takes.
 */
package ui.textinput.endicon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.a_2;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import brivorio.miradio.global.ThemeColors;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.R;
import com.google.android.material.textfield.TextFieldAccess;
import com.google.android.material.textfield.TextInputLayout;

import app.textstyle.ParcelReader;
import app.util.ObjectHolder;
import background.BackgroundFactory;
import label.LabelTextView;
import viewutil.ViewMetrics;

public final class EndIconWrapper extends LinearLayout
{
	public final TextInputLayout textInputLayout;
	public final CheckableImageButton endIconView;
	public ColorStateList endIconTintList;
	public PorterDuff.Mode endIconTintMode;
	/**
	 * Starts at 0, so the constructor applies any resolved size other than 0 through
	 * setEndIconSize.
	 */
	public int endIconSize;
	public ImageView.ScaleType endIconScaleType;
	public OnLongClickListener longClickListener;
	
	public final LabelTextView suffixText;
	/**
	 * Holds the suffix text itself, or null when that text is empty; updateVisibility treats null
	 * as no suffix.
	 */
	public CharSequence suffixContentDescription;
	/**
	 * When true, the suffix stays hidden even if it has text.
	 */
	public boolean forceHidden = false;
	
	public EndIconWrapper(TextInputLayout layout, ObjectHolder t)
	{
		super(layout.getContext());
		this.textInputLayout = layout;
		this.setVisibility(GONE);
		this.setOrientation(HORIZONTAL);
		this.setLayoutParams(
			new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.MATCH_PARENT,
				GravityCompat.START
			)
		);
		
		this.endIconView = (CheckableImageButton) LayoutInflater
			.from(this.getContext())
			.inflate(2131558470, this, false);
		
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			Context context = endIconView.getContext();
			// On API 22 and older the button gets a background from BackgroundFactory, built from
			// 4 dp converted to pixels, for example 8 px at a density of 2.
			int px = (int) ViewMetrics.dpToPx(endIconView.getContext(), 4);
			
			endIconView.setBackground(BackgroundFactory.create(context, px));
		}
		
		this.suffixText = new LabelTextView(this.getContext(), null);
		
		// At font scales of 1.3 and above, the button's end margin is set to 0.
		if (ThemeColors.isFontScaleAtLeast1_3(getContext()))
		{
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.endIconView.getLayoutParams();
			params.setMarginEnd(0);  //0dp
		}
		
		OnLongClickListener listener = longClickListener;
		endIconView.setOnClickListener(null);
		a_2.y(endIconView, listener);
		
		longClickListener = null;
		endIconView.setOnLongClickListener(null);
		a_2.y(endIconView, null);
		
		// The holder's tertiary object must be a TypedArray. The numbers below are indexes into
		// it, and absent values fall back to the defaults given.
		TypedArray a = (TypedArray) t.tertiary;
		if (a.hasValue(69)) {
			endIconTintList = ThemeColors.getColorStateList(getContext(), t, 69);
		}
		
		if (a.hasValue(70)) {
			endIconTintMode = ViewMetrics.parseTintMode(a.getInt(70, -1), null);
		}
		
		// The content description and the checkable state (default true) are only read when a
		// drawable is present at index 66.
		if (a.hasValue(66))
		{
			setEndIconDrawable(t.resolveDrawable(66));
			
			if (a.hasValue(65)) {
				CharSequence contentDescription = a.getText(65);
				setEndIconContentDescription(contentDescription);
			}
			
			setEndIconCheckable(a.getBoolean(64, true));
		}
		
		int endIconSize = a.getDimensionPixelSize(
			67,
			getResources().getDimensionPixelSize(2131165994)
		);
		
		if (endIconSize < 0) {
			throw new IllegalArgumentException("startIconSize cannot be less than 0");
		}
		
		if (endIconSize != this.endIconSize) {
			setEndIconSize(endIconSize);
		}
		
		if (a.hasValue(68))
		{
			ImageView.ScaleType endIconScaleType = a_2.i(a.getInt(68, -1));
			setEndIconScaleType(endIconScaleType);
		}
		
		suffixText.setVisibility(View.GONE);
		suffixText.setId(R.id.textinput_suffix_text); //textinput_suffix
		LayoutParams params = new LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		);
		suffixText.setLayoutParams(params);
		
		ViewCompat.setAccessibilityLiveRegion(suffixText, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
		
		ParcelReader.applyTextAppearance(suffixText, a.getResourceId(60, 0));
		
		if (a.hasValue(61)) {
			suffixText.setTextColor(t.resolveColorStateList(61));
		}
		
		CharSequence suffix = a.getText(59);
		// An empty suffix is stored as null. So a blank suffix keeps the text view GONE, while any
		// non-empty text shows it unless forceHidden is set.
		this.suffixContentDescription = TextUtils.isEmpty(suffix) ? null : suffix;
		suffixText.setText(suffix);
		updateVisibility();
		
		// The icon is added first, so in the horizontal layout the suffix follows the icon.
		addView(endIconView);
		addView(suffixText);
	}
	
	/**
	 * Returns the strip's start padding plus the suffix's start padding plus, when the icon is
	 * visible, the icon's measured width and end margin. For example, 0 + 8 + (48 + 4) = 60 px. It
	 * relies on the measured width, so it is only meaningful after a measure pass.
	 */
	public final int getEndWidth()
	{
		int iconWidth = 0;
		if (endIconView.getVisibility() == VISIBLE)
		{
			FrameLayout.MarginLayoutParams mlp = (FrameLayout.MarginLayoutParams)
				endIconView.getLayoutParams();
			
			iconWidth = endIconView.getMeasuredWidth() + mlp.getMarginEnd();
		}
		return ViewCompat.getPaddingStart(this) + ViewCompat.getPaddingStart(suffixText) + iconWidth;
	}
	
	public final void setEndIconDrawable(Drawable icon)
	{
		endIconView.setImageDrawable(icon);
		// A non-null drawable shows the icon. A null drawable hides it, clears its click and
		// long-click handlers and drops any content description.
		if (icon != null)
		{
			a_2.b(textInputLayout, endIconView, endIconTintList, endIconTintMode);
			setEndIconVisible(true);
			a_2.w(textInputLayout, endIconView, endIconTintList);
		}
		else
		{
			setEndIconVisible(false);
			
			OnLongClickListener listener = longClickListener;
			endIconView.setOnClickListener(null);
			a_2.y(endIconView, listener);
			
			longClickListener = null;
			endIconView.setOnLongClickListener(null);
			a_2.y(endIconView, null);
			
			if (endIconView.getContentDescription() != null) {
				setEndIconContentDescription(null);
			}
		}
	}
	
	public final void setEndIconVisible(boolean visible)
	{
		// Does nothing when the state is unchanged; otherwise it recomputes the suffix padding and
		// the strip visibility.
		if (isEndIconVisible() != visible)
		{
			endIconView.setVisibility(visible ? VISIBLE : GONE);
			updateEditTextPadding();
			updateVisibility();
		}
	}
	
	private boolean isEndIconVisible() {
		return endIconView.getVisibility() == VISIBLE;
	}
	
	private void setEndIconContentDescription(CharSequence endIconContentDescription)
	{
		if (endIconView.getContentDescription() != endIconContentDescription) {
			endIconView.setContentDescription(endIconContentDescription);
		}
	}
	
	private void setEndIconCheckable(boolean endIconCheckable)
	{
		endIconView.setCheckable(endIconCheckable);
	}
	
	private void setEndIconSize(int iconSize)
	{
		if (iconSize != endIconSize) {
			endIconSize = iconSize;
			endIconView.setMinimumWidth(iconSize);
			endIconView.setMinimumHeight(iconSize);
		}
	}
	
	private void setEndIconScaleType(ImageView.ScaleType scaleType)
	{
		endIconScaleType = scaleType;
		endIconView.setScaleType(scaleType);
	}
	
	public final void updateEditTextPadding()
	{
		EditText editText = textInputLayout.getEditText();
		if (editText == null) {
			return;
		}
		
		// When the icon is visible, the suffix gets no start padding; otherwise it uses the
		// EditText's start padding. Top and bottom copy the EditText's compound padding, so the
		// suffix spans the same vertical band as the text area.
		int start = isEndIconVisible() ? 0 : ViewCompat.getPaddingStart(editText);
		int top = editText.getCompoundPaddingTop();
		int end = getContext()
			.getResources()
			.getDimensionPixelSize(2131165774);
		
		int bottom = editText.getCompoundPaddingBottom();
		ViewCompat.setPaddingRelative(suffixText, start, top, end, bottom);
	}
	
	public final void updateVisibility()
	{
		//This layout shows up if the icon view is visible OR if the
		//suffix text has been set and is not hidden.
		int suffixVisibility = suffixContentDescription == null || forceHidden ? GONE : VISIBLE;
		// For example, a hidden icon with no suffix hides the whole strip, while a hidden icon
		// with a suffix shows both the strip and the suffix.
		int iconVisibility = isEndIconVisible() || suffixVisibility == VISIBLE ? VISIBLE : GONE;
		setVisibility(iconVisibility);
		suffixText.setVisibility(suffixVisibility);
		TextFieldAccess.updateDummyDrawables(textInputLayout);
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Recomputed on every measure, so the suffix padding follows the EditText's current
		// compound padding.
		updateEditTextPadding();
	}
}
