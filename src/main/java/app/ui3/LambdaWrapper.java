/*
 * Bundles eleven restart lambdas and one grid lookup in one class, chosen by kind, each built
 * around three untyped captured objects. Most kinds call a screen-level composable again with the
 * captured objects and a fresh changed mask. Kind 2 instead maps a row and column to a camera
 * entry. The constructors differ in which parameter lands in first, second and third. Each branch
 * therefore casts the fields in the order its constructor wrote them.
 */
package app.ui3;

import android.support.v4.media.session.ErrorViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth.ui.AppUiKt;
import app.media.ui.CameraViewModel;
import app.media.ui.MediaScreensKt;
import app.pairing.ErrorMessage;
import app.pairing.PairingScreens;
import app.player.ControlHandle;
import app.tree.ServerListViewModel;
import app.ui5.CameraListViewModel;
import app.ui5.CameraUiKt;
import app.viewer.ViewerComposablesKt;

import auth.LoginViewModel;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.Modifier2;

import nav.Navigator;

import state.StateUtils;

import viewer.ui.ColorScheme;
import viewer.ui.DeviceViewPlayback;
import viewer.ui.EnumLookup;
import viewer.ui.LiveCamera;
import viewer.ui.LiveUiState;
import viewer.ui.LiveViewScreenKt;
import viewer.ui.MainViewModel;

public final class LambdaWrapper implements Function2 {
    public final int kind;
    public final Object first, second, third;

    /**
     * Always builds kind 2. First is the device view, which may be null; second is the view model;
     * third is the state holding the live UI state.
     */
    public LambdaWrapper(DeviceViewPlayback deviceView, MainViewModel viewModel, MutableState cameraIndices) {
        this.kind = 2;
        this.first = deviceView;
        this.second = viewModel;
        this.third = cameraIndices;
    }
    
    /**
     * Stores the three objects in parameter order for the kinds whose branches read them as given.
     */
    public LambdaWrapper(Object first, Object second, Object third, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    /**
     * Swaps slots: the Function0 parameter goes to second and the object after first goes to
     * third.
     */
    public LambdaWrapper(Object first, Object third, Function0 second, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }
    
    /**
     * Always builds kind 10. The first parameter lands in second and is read back as onRetry; the
     * second lands in first and is read back as onSignOut.
     */
    public LambdaWrapper(Function0 second, Function0 first, LoginViewModel third, int unused) {
        this.kind = 10;
        this.second = second;
        this.first = first;
        this.third = third;
    }
    
    @Override
    public final Object invoke(Object obj, Object second) {
        // Every branch except 2 treats the arguments as composer and mask. The mask only has to be
        // a non-null Integer, and the branch returns Unit.
        switch (this.kind) {
            case 0: {
                Function2 navigateToTree = (Function2)this.first;
                Function0 onSignOut = (Function0)this.second;
                DevicesViewModel viewModel = (DevicesViewModel)this.third;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                // A mask of 1 only sets the lowest bit; none of the caller's flags are carried
                // here.
                ViewerComposablesKt.ServerListScreen(navigateToTree, onSignOut, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 navigateToLive = (Function2)this.first;
                Function0 onSignOut = (Function0)this.second;
                ServerListViewModel viewModel = (ServerListViewModel)this.third;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                StateUtils.ServerListContent(navigateToLive, onSignOut, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                DeviceViewPlayback deviceView = (DeviceViewPlayback)this.first;
                MainViewModel viewModel = (MainViewModel)this.second;
                MutableState cameraIndices = (MutableState)this.third;
                // In this branch the two arguments are grid coordinates, not a composer and a
                // mask. Both must be non-null Integers or unboxing fails.
                int row = (Integer)obj;
                int column = (Integer)second;
                // With a device view the grid has a fixed 9 columns over its camera keys, so row
                // 1, column 2 picks index 11, and the key is resolved through the view model. A
                // null key returns null without calling findItem.
                if (deviceView != null) {
                    List cameraKeys = deviceView.cameraKeys;
                    EnumLookup lookup = ColorScheme.DEFAULT;
                    String key = (String)CollectionUtils.elementAt(column + (row * 9), cameraKeys);
                    return key != null ? viewModel.findItem(key) : null;
                } else {
                    // Without a device view, the column count comes from the live UI state's grid.
                    // Row 1, column 2 with 4 columns picks index 6 of its cameras.
                    List items = ((LiveUiState)cameraIndices.getValue()).cameras;
                    return (LiveCamera)CollectionUtils.elementAt(column + (row * ((LiveUiState)cameraIndices.getValue()).grid.columns), items);
                }
            }
            case 3: {
                ArrayList items = (ArrayList)this.first;
                // Reads navigateBack from third and onSignOut from second, matching the
                // constructor that places the Function0 in second.
                Function1 navigateBack = (Function1)this.third;
                Function0 onSignOut = (Function0)this.second;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                LiveViewScreenKt.LiveScreen(items, navigateBack, onSignOut, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                // Kinds 4 and 5 both take a message object plus retry and sign-out actions; they
                // differ only in which error view draws them.
                String message = (String)this.first;
                Function0 onRetry = (Function0)this.second;
                Function0 onSignOut = (Function0)this.third;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                ErrorViews.ErrorView(message, onRetry, onSignOut, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                ErrorMessage error = (ErrorMessage)this.first;
                Function0 onRetry = (Function0)this.second;
                Function0 onSignOut = (Function0)this.third;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                PairingScreens.showErrorCard(error, onRetry, onSignOut, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                String title = (String)this.first;
                Function0 onClick = (Function0)this.second;
                Navigator navigator = (Navigator)this.third;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                StateUtils.ActionRow(title, onClick, navigator, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            case 7: {
                Function1 navigateToDetail = (Function1)this.first;
                Function0 onSignOut = (Function0)this.second;
                CameraListViewModel viewModel = (CameraListViewModel)this.third;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                CameraUiKt.CameraListScreen(navigateToDetail, onSignOut, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            case 8: {
                CameraViewModel viewModel = (CameraViewModel)this.first;
                Navigator navigator = (Navigator)this.second;
                Function1 action = (Function1)this.third;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                CameraUiKt.CameraScreen(viewModel, navigator, action, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 9: {
                Modifier2 modifier = (Modifier2)this.first;
                String title = (String)this.third;
                // Like kind 3, this reads its action from second and the title from third.
                Function0 onAction = (Function0)this.second;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                StateUtils.TitleBar(modifier, title, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 10: {
                // Reads the fields in the crossed order the dedicated kind-10 constructor wrote
                // them.
                Function0 onRetry = (Function0)this.second;
                Function0 onSignOut = (Function0)this.first;
                LoginViewModel viewModel = (LoginViewModel)this.third;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                AppUiKt.LoginScreen(onRetry, onSignOut, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Every kind above 10 ends up here and renders media controls.
            default: {
                CameraViewModel viewModel = (CameraViewModel)this.first;
                String message = (String)this.second;
                ControlHandle handle = (ControlHandle)this.third;
                Composer composer = (Composer)obj;
                ((Integer)second).getClass();
                MediaScreensKt.MediaControls(viewModel, message, handle, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
