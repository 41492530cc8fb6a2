/*
 * One Parcelable creator shared by many saved-state types, with kind choosing which type is built.
 * Both createFromParcel overloads and newArray switch on the same kind values. Kind 0 builds
 * SavedState. Kinds 1 through 13 each map to a specific class, and any other value falls to
 * SearchSavedState. The one-argument overload passes a null class loader, and the two-argument
 * overload forwards the given loader.
 */
package app.widget;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import behavior.BehaviorSavedState;
import button.ButtonSavedState;
import chip.ChipSavedState;
import customview.SavedStateBase;
import drawer.DrawerSavedState;
import layout.LayoutSavedState;
import navigation.NavigationSavedState;
import pager.PagerSavedState;
import sheet.SheetBehaviorSavedState;
import sheet.SheetSavedState;
import slider.SliderSavedState;
import toolbar.SearchSavedState;
import toolbar.ToolbarSavedState;

public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    /**
     * The same kind must be used for reading and for array creation, or the Parcel is parsed as
     * the wrong type.
     */
    public StateCreator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(final int size) {
        // Any kind outside 0 to 13, including negatives, creates SearchSavedState arrays.
        switch (kind) {
            case 1:
                return new LayoutSavedState[size];
            case 2:
                return new BehaviorSavedState[size];
            case 3:
                return new ButtonSavedState[size];
            case 4:
                return new SheetSavedState[size];
            case 5:
                return new SheetBehaviorSavedState[size];
            case 6:
                return new PagerSavedState[size];
            case 7:
                return new ChipSavedState[size];
            case 8:
                return new SliderSavedState[size];
            case 9:
                return new SavedStateBase[size];
            case 10:
                return new NavigationSavedState[size];
            case 11:
                return new androidx.fragment.app.n_2[size];
            case 12:
                return new DrawerSavedState[size];
            case 13:
                return new ToolbarSavedState[size];
            case 0:
                return new SavedState[size];
            default:
                return new SearchSavedState[size];
        }
    }

    @Override
    public final Object createFromParcel(final Parcel in) {
        switch (kind) {
            case 1:
                return new LayoutSavedState(in, null);
            case 2:
                return new BehaviorSavedState(in, null);
            case 3:
                return new ButtonSavedState(in, null);
            case 4:
                return new SheetSavedState(in, null);
            case 5:
                return new SheetBehaviorSavedState(in, null);
            case 6:
                // On API 24 and above, the loader-aware constructor is used. Below that,
                // recyclerViewId, currentItem and adapterState are read by hand in that order,
                // which must match how they were written.
                if (Build.VERSION.SDK_INT >= 24) {
                    return new PagerSavedState(in, null);
                }
                final PagerSavedState pagerState = new PagerSavedState(in);
                pagerState.recyclerViewId = in.readInt();
                pagerState.currentItem = in.readInt();
                pagerState.adapterState = in.readParcelable(null);
                return pagerState;
            case 7:
                return new ChipSavedState(in, null);
            case 8:
                return new SliderSavedState(in, null);
            case 9:
                // Kind 9 requires a null nested state and returns the shared EMPTY_STATE instance
                // instead of a new object; a non-null value throws.
                final Parcelable superState = in.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 10:
                return new NavigationSavedState(in, null);
            case 11:
                return new androidx.fragment.app.n_2(in, null);
            case 12:
                return new DrawerSavedState(in, null);
            case 13:
                return new ToolbarSavedState(in, null);
            case 0:
                return new SavedState(in, null);
            default:
                return new SearchSavedState(in, null);
        }
    }

    @Override
    public final Object createFromParcel(final Parcel in, final ClassLoader classLoader) {
        switch (kind) {
            case 1:
                return new LayoutSavedState(in, classLoader);
            case 2:
                return new BehaviorSavedState(in, classLoader);
            case 3:
                return new ButtonSavedState(in, classLoader);
            case 4:
                return new SheetSavedState(in, classLoader);
            case 5:
                return new SheetBehaviorSavedState(in, classLoader);
            case 6:
                if (Build.VERSION.SDK_INT >= 24) {
                    return new PagerSavedState(in, classLoader);
                }
                final PagerSavedState pagerState = new PagerSavedState(in);
                pagerState.recyclerViewId = in.readInt();
                pagerState.currentItem = in.readInt();
                pagerState.adapterState = in.readParcelable(null);
                return pagerState;
            case 7:
                return new ChipSavedState(in, classLoader);
            case 8:
                return new SliderSavedState(in, classLoader);
            case 9:
                // As in the one-argument version, but the nested state is read with the supplied
                // loader before the null check.
                final Parcelable superState = in.readParcelable(classLoader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 10:
                return new NavigationSavedState(in, classLoader);
            case 11:
                return new androidx.fragment.app.n_2(in, classLoader);
            case 12:
                return new DrawerSavedState(in, classLoader);
            case 13:
                return new ToolbarSavedState(in, classLoader);
            case 0:
                return new SavedState(in, classLoader);
            default:
                return new SearchSavedState(in, classLoader);
        }
    }
}
