/*
 * Runs one of thirty fixed pieces of UI work, chosen by an integer code, each time it is invoked
 * as a Kotlin Function0. Action branches hand a fixed action object to a screen's handler or
 * channel, call a static helper on a component, or set a marker flag on a ChatLocationView that a
 * map listener later consumes. Binding branches walk a screen's children by resource id in a fixed
 * order and stop at the first absent one, throwing a NullPointerException that names it. Otherwise
 * they wrap the found views, some first bound into smaller row bindings, in a typed binding
 * object. No field changes after construction, so every invoke repeats the full work, and each
 * binding branch returns a new binding.
 */
package app.order.payment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.CancellationBinding;
import app.binding.ChatBinding;
import app.binding.ChoiceSupportBinding;
import app.binding.CheckInfoBinding;
import app.binding.CitySelectorBinding;
import app.binding.ContactInfoBinding;
import app.binding.ContainerBinding;
import app.binding.DebtBinding;
import app.binding.DriverReviewsBinding;
import app.binding.LanguageBinding;
import app.binding.MenuItemBinding;
import app.binding.OrderCommentBinding;
import app.binding.IxdaLinBinding;
import app.binding.OrderOptionsBinding;
import app.binding.OrderTariffsBinding;
import app.binding.PlacesEditorBinding;
import app.binding.SelectableItemBinding;
import app.binding.TextOnlyBinding;
import app.binding.ThemeBinding;
import app.binding.VolunteerInfoAlertBinding;
import app.binding.ArrivedBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.trips.ui.ReloadAction;
import app.trips.ui.TripsView;

import app.tripdetails.RetryOrderLoadingAction;
import app.tripdetails.TripDetailsView;

import editemail.EditEmailFieldView2;

import app.ui.settings.BlacklistView;
import app.ui.settings.LoadAgainAction;

import ui.menu.notifications.NotificationSettingsView;


import app.mvi.Channel2;

import app.menu.news.NewsFunctionSwitch;

import app.map.ui2.MapListener;

import app.map.ui.ChatLocationView;
import app.map.ui.OnNewLocation;
import app.map.ui.OrderHolder;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorView;
import ua.com.soltetec.components.menu.settings.language.LanguageView;
import ua.com.soltetec.components.menu.settings.theme.ThemeView;
import ua.com.soltetec.components.menu.sub.MenuItemView;
import ua.com.soltetec.components.menu.support.HelpdeskChatView;
import ua.com.soltetec.components.menu.support.choice.ChoiceSupportView;
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent;
import ua.com.soltetec.components.orders.accepted.arrived.ArrivedComponent;
import ua.com.soltetec.components.orders.accepted.arrived.ArrivedView;
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationMapView;
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView;
import ua.com.soltetec.components.orders.accepted.updates.payment.OrderPaymentsComponent;
import ua.com.soltetec.components.orders.cancell.CancellationReasonView;
import ua.com.soltetec.components.orders.create.comment.OrderCommentView;
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView;
import ua.com.soltetec.components.orders.create.debt.DebtView;
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsComponent;
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsView;
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView;
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorComponent;
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView;
import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsView;
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.VolunteerInfoAlertView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.view.AppPlaceView;

/**
 * One Function0 shared by many call sites. type picks the branch, and target must be the class
 * that branch casts to, or invoke throws ClassCastException. Any type outside 0 to 28, negatives
 * included, falls to the default branch. Each branch either forwards a fixed action and returns
 * Unit, runs a static helper and returns Unit, or builds a view binding from target's children. Some
 * lookups are required even though the view is not passed into the binding. Removing such a view
 * from its layout still makes the branch throw.
 */
public final class ViewBindingFactory implements Function0 {
   /**
    * The object each branch casts and acts on. It is stored as Object, so a wrong class is caught
    * only by the cast inside invoke, not at construction. Because the field is final, one instance
    * always acts on the same target.
    */
   public final Object target;
   /**
    * Branch selector read by the switch in invoke. It is fixed for the life of the instance, so an
    * instance always does the same kind of work. For example, type 4 always binds a LanguageView
    * and type 10 always sends ReloadAction to a TripsView.
    */
   public final int type;

   /**
    * Stores both values without checks. A null target, or a target of the wrong class for the
    * given type, is accepted here and fails only once invoke runs.
    */
   public ViewBindingFactory(Object target, int type) {
      this.target = target;
      this.type = type;
   }

   /**
    * Returns Unit.INSTANCE from the action branches and a freshly built binding object from the
    * layout branches, so a caller that uses the result must know which kind its type produces.
    * Each call reads only target and type and writes no field of this class.
    */
   @Override // kotlin.jvm.functions.Function0
   public final Object invoke() {
      // Because the default branch takes every unmatched int, an unexpected type does not raise a
      // dedicated error. It surfaces as a ClassCastException from the default branch's
      // VolunteerInfoAlertView cast, unless target happens to be that class.
      switch (type) {
         case 0: {
            // Fetches the view's channel through getChanViewAction and casts it to Channel2; a
            // channel of another type makes the cast throw. Each invocation builds a new
            // NewsFunctionSwitch with the same constant argument and pushes it through update.
            PaymentView2 endConstraint = (PaymentView2) target;
            ((Channel2) endConstraint.getChanViewAction()).update(new NewsFunctionSwitch(19));
            return Unit.INSTANCE;
         }
         // Casts target to EditEmailFieldView2 and calls dismissKeyboard. Any result of that call
         // is dropped, and the branch always yields Unit.
         case 1:
            // Clears the keyboard request flag.
            ((EditEmailFieldView2) target).dismissKeyboard();
            return Unit.INSTANCE;
         // Forwards the shared LoadAgainAction.instance to the view's viewActionHandler, so every
         // retry uses the same singleton action object rather than a new one.
         case 2:
            ((BlacklistView) target).viewActionHandler.invoke(LoadAgainAction.instance);
            return Unit.INSTANCE;
         case 3: {
            // Binding branch for CitySelectorView. Children are looked up in the order btnBack,
            // listCities, textInputLayoutSearchCity, textInputSearchCity, and the first absent one
            // ends the chain.
            CitySelectorView citySelectorView = (CitySelectorView) target;
            int flag = CitySelectorView.DEFAULT_FLAG;
            // missingId is set to the id of each lookup just before that lookup runs, so when a
            // null result drops out of the nested ifs it names exactly that child. Example: if
            // btnBack and listCities exist but textInputLayoutSearchCity does not, missingId was
            // last set to that layout's id, and the exception reports its resource name.
            int missingId = R.id.btnBack;
            // findChildViewById returns null when no child with this id is found, and the null
            // check sends that case to the error path. If a child carries the id but is of another
            // class, the cast throws ClassCastException instead of the missing-view error.
            AppButton btnBack = (AppButton) ViewBindings.findChildViewById(citySelectorView, R.id.btnBack);
            if (btnBack != null) {
               missingId = R.id.listCities;
               RecyclerView listCities = (RecyclerView) ViewBindings.findChildViewById(citySelectorView, R.id.listCities);
               if (listCities != null) {
                  missingId = R.id.textInputLayoutSearchCity;
                  // The search layout must exist for the branch to succeed, but
                  // CitySelectorBinding receives only the back button, the list and the search
                  // input.
                  TextInputLayout searchCityLayout = (TextInputLayout) ViewBindings.findChildViewById(citySelectorView, R.id.textInputLayoutSearchCity);
                  if (searchCityLayout != null) {
                     missingId = R.id.textInputSearchCity;
                     TextInputEditText searchCityInput = (TextInputEditText) ViewBindings.findChildViewById(citySelectorView, R.id.textInputSearchCity);
                     if (searchCityInput != null) {
                        return new CitySelectorBinding(citySelectorView, btnBack, listCities, searchCityInput);
                     }
                  }
               }
            }
            // Reached only when a lookup returned null. getResourceName turns the numeric id into
            // its full resource name for the message, and the NullPointerException ends invoke
            // without a binding.
            String resourceName = citySelectorView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 4: {
            // LanguageView binding with two required children, btnBack and then
            // scrollListLanguages, both passed to LanguageBinding. With btnBack present and
            // scrollListLanguages absent, the message names scrollListLanguages.
            LanguageView languageView = (LanguageView) target;
            int flag = LanguageView.STABILITY_PARAMETER;
            int missingId = R.id.btnBack;
            AppButton btnBack = (AppButton) ViewBindings.findChildViewById(languageView, R.id.btnBack);
            if (btnBack != null) {
               missingId = R.id.scrollListLanguages;
               RecyclerView listLanguages = (RecyclerView) ViewBindings.findChildViewById(languageView, R.id.scrollListLanguages);
               if (listLanguages != null) {
                  return new LanguageBinding(languageView, btnBack, listLanguages);
               }
            }
            String resourceName = languageView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         // Calls onBack on the NotificationSettingsView directly. Any result of onBack is dropped,
         // and Unit is returned.
         case 5:
            ((NotificationSettingsView) target).onBack();
            return Unit.INSTANCE;
         case 6: {
            // ThemeView binding. The dark, light and system options are each looked up as plain
            // Views and wrapped with SelectableItemBinding.bind, so each of those ids must point
            // at a layout that SelectableItemBinding can bind.
            ThemeView themeView = (ThemeView) target;
            int defaultFlags = ThemeView.DEFAULT_STYLE;
            int missingId = R.id.btnBack;
            AppButton btnBack = (AppButton) ViewBindings.findChildViewById(themeView, R.id.btnBack);
            if (btnBack != null) {
               missingId = R.id.contentScroll;
               // contentScroll must be present for the branch to succeed, yet ThemeBinding is
               // built without it.
               NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(themeView, R.id.contentScroll);
               if (contentScroll != null) {
                  missingId = R.id.dark;
                  View darkView = ViewBindings.findChildViewById(themeView, R.id.dark);
                  if (darkView != null) {
                     // The dark option is wrapped as soon as it is found, before light and system
                     // are checked. If a later option is missing, this already-built binding is
                     // discarded along with the exception.
                     SelectableItemBinding darkItem = SelectableItemBinding.bind(darkView);
                     missingId = R.id.light;
                     View lightView = ViewBindings.findChildViewById(themeView, R.id.light);
                     if (lightView != null) {
                        SelectableItemBinding lightItem = SelectableItemBinding.bind(lightView);
                        missingId = R.id.system;
                        View systemView = ViewBindings.findChildViewById(themeView, R.id.system);
                        if (systemView != null) {
                           // The system option is bound inline as the last constructor argument,
                           // so ThemeBinding is built only after all five lookups have passed.
                           return new ThemeBinding(themeView, btnBack, darkItem, lightItem, SelectableItemBinding.bind(systemView));
                        }
                     }
                  }
               }
            }
            String resourceName = themeView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 7: {
            MenuItemView menuItemView = (MenuItemView) target;
            int defaultFlags = MenuItemView.DEFAULT_FLAGS;
            // Unlike the other binding branches, this one leaves every child lookup, and any
            // missing-view error, to MenuItemBinding.bind. It only casts target and returns the
            // result of bind.
            return MenuItemBinding.bind(menuItemView);
         }
         case 8: {
            // HelpdeskChatView binding: eight children are looked up in order, from
            // bottomInputView to textInputLayoutChat, each guarded the same way as in the other
            // binding branches.
            HelpdeskChatView helpdeskChatView = (HelpdeskChatView) target;
            HelpdeskChatView.Companion companion = HelpdeskChatView.Companion;
            int missingId = R.id.bottomInputView;
            FrameLayout bottomInputView = (FrameLayout) ViewBindings.findChildViewById(helpdeskChatView, R.id.bottomInputView);
            if (bottomInputView != null) {
               missingId = R.id.chatBtnBack;
               AppButton chatBtnBack = (AppButton) ViewBindings.findChildViewById(helpdeskChatView, R.id.chatBtnBack);
               if (chatBtnBack != null) {
                  missingId = R.id.chatListMessages;
                  RecyclerView chatListMessages = (RecyclerView) ViewBindings.findChildViewById(helpdeskChatView, R.id.chatListMessages);
                  if (chatListMessages != null) {
                     missingId = R.id.chatSelectImage;
                     AppButton chatSelectImage = (AppButton) ViewBindings.findChildViewById(helpdeskChatView, R.id.chatSelectImage);
                     if (chatSelectImage != null) {
                        missingId = R.id.chatSendMessageButton;
                        AppButton chatSendMessageButton = (AppButton) ViewBindings.findChildViewById(helpdeskChatView, R.id.chatSendMessageButton);
                        if (chatSendMessageButton != null) {
                           missingId = R.id.editTextChat;
                           TextInputEditText editTextChat = (TextInputEditText) ViewBindings.findChildViewById(helpdeskChatView, R.id.editTextChat);
                           if (editTextChat != null) {
                              missingId = R.id.empty_news_compose;
                              // The chat layout must hold a ComposeView under empty_news_compose,
                              // and ChatBinding receives it alongside the classic views.
                              ComposeView emptyNewsCompose = (ComposeView) ViewBindings.findChildViewById(helpdeskChatView, R.id.empty_news_compose);
                              if (emptyNewsCompose != null) {
                                 missingId = R.id.textInputLayoutChat;
                                 // textInputLayoutChat is the last required child but is not among
                                 // ChatBinding's arguments, so its absence alone blocks the
                                 // binding.
                                 TextInputLayout textInputLayoutChat = (TextInputLayout) ViewBindings.findChildViewById(helpdeskChatView, R.id.textInputLayoutChat);
                                 if (textInputLayoutChat != null) {
                                    return new ChatBinding(helpdeskChatView, bottomInputView, chatBtnBack, chatListMessages, chatSelectImage, chatSendMessageButton, editTextChat, emptyNewsCompose);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            String resourceName = helpdeskChatView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 9: {
            // ChoiceSupportView binding: the back button plus the call, chat and mail support
            // buttons. All four are AppButton and are passed to ChoiceSupportBinding in lookup
            // order.
            ChoiceSupportView choiceSupportView = (ChoiceSupportView) target;
            int flag = ChoiceSupportView.DEFAULT_FLAG;
            int missingId = R.id.btnBack;
            AppButton btnBack = (AppButton) ViewBindings.findChildViewById(choiceSupportView, R.id.btnBack);
            if (btnBack != null) {
               missingId = R.id.callToSupportBtn;
               AppButton callToSupportBtn = (AppButton) ViewBindings.findChildViewById(choiceSupportView, R.id.callToSupportBtn);
               if (callToSupportBtn != null) {
                  missingId = R.id.chatToSupportBtn;
                  AppButton chatToSupportBtn = (AppButton) ViewBindings.findChildViewById(choiceSupportView, R.id.chatToSupportBtn);
                  if (chatToSupportBtn != null) {
                     missingId = R.id.mailToSupportBtn;
                     AppButton mailToSupportBtn = (AppButton) ViewBindings.findChildViewById(choiceSupportView, R.id.mailToSupportBtn);
                     if (mailToSupportBtn != null) {
                        return new ChoiceSupportBinding(choiceSupportView, btnBack, callToSupportBtn, chatToSupportBtn, mailToSupportBtn);
                     }
                  }
               }
            }
            String resourceName = choiceSupportView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         // Sends the ReloadAction singleton to the TripsView's actionListener, using the same
         // instance on every call.
         case 10:
            ((TripsView) target).actionListener.invoke(ReloadAction.INSTANCE);
            return Unit.INSTANCE;
         // Follows the same pattern for TripDetailsView, but the handler is reached through the
         // getOnAction getter, and the action is RetryOrderLoadingAction.INSTANCE.
         case 11:
            ((TripDetailsView) target).getOnAction().invoke(RetryOrderLoadingAction.INSTANCE);
            return Unit.INSTANCE;
         // In this branch and in branches 13, 18, 23 and 26, target is passed as the argument of a
         // static helper on its own class. A target of another class throws ClassCastException
         // before the helper runs.
         case 12:
            // Runs the helper, then returns Unit.
            DriverWaitComponent.runDriverStatusesUpdate((DriverWaitComponent) target);
            return Unit.INSTANCE;
         case 13:
            // Runs the helper, then returns Unit.
            ArrivedComponent.updateDriverStatusesHandler((ArrivedComponent) target);
            return Unit.INSTANCE;
         case 14: {
            // ArrivedView binding: fourteen lookups, from arrivedTitle to timersContainer, each
            // setting missingId just before it runs.
            ArrivedView arrivedView = (ArrivedView) target;
            int flag = ArrivedView.DEFAULT_FLAG;
            int missingId = R.id.arrivedTitle;
            // arrivedTitle is checked first and must exist, but it is not among the ArrivedBinding
            // arguments.
            AppCompatTextView arrivedTitle = (AppCompatTextView) ViewBindings.findChildViewById(arrivedView, R.id.arrivedTitle);
            if (arrivedTitle != null) {
               missingId = R.id.btnCall;
               AppButton btnCall = (AppButton) ViewBindings.findChildViewById(arrivedView, R.id.btnCall);
               if (btnCall != null) {
                  missingId = R.id.btnClose;
                  AppButton btnClose = (AppButton) ViewBindings.findChildViewById(arrivedView, R.id.btnClose);
                  if (btnClose != null) {
                     missingId = R.id.btnToOrder;
                     AppButton btnToOrder = (AppButton) ViewBindings.findChildViewById(arrivedView, R.id.btnToOrder);
                     if (btnToOrder != null) {
                        missingId = R.id.carDescription;
                        AppCompatTextView carDescription = (AppCompatTextView) ViewBindings.findChildViewById(arrivedView, R.id.carDescription);
                        if (carDescription != null) {
                           missingId = R.id.carIdLayout;
                           // carIdLayout is required by the chain, but only carIdText, found next,
                           // goes into the binding.
                           AppCornersLayout carIdLayout = (AppCornersLayout) ViewBindings.findChildViewById(arrivedView, R.id.carIdLayout);
                           if (carIdLayout != null) {
                              missingId = R.id.carIdText;
                              AppCompatTextView carIdText = (AppCompatTextView) ViewBindings.findChildViewById(arrivedView, R.id.carIdText);
                              if (carIdText != null) {
                                 missingId = R.id.carImageScrim;
                                 // carImageScrim must exist in the same way, yet the binding
                                 // receives carImageView and not the scrim.
                                 RelativeLayout carImageScrim = (RelativeLayout) ViewBindings.findChildViewById(arrivedView, R.id.carImageScrim);
                                 if (carImageScrim != null) {
                                    missingId = R.id.carImageView;
                                    AppCompatImageView carImageView = (AppCompatImageView) ViewBindings.findChildViewById(arrivedView, R.id.carImageView);
                                    if (carImageView != null) {
                                       missingId = R.id.lastPointAddress;
                                       AppCompatTextView lastPointAddress = (AppCompatTextView) ViewBindings.findChildViewById(arrivedView, R.id.lastPointAddress);
                                       if (lastPointAddress != null) {
                                          missingId = R.id.lastPointTitle;
                                          // lastPointTitle is cast to LinearLayout, not to a text
                                          // view, so a text widget under this id would fail the
                                          // cast.
                                          LinearLayout lastPointTitle = (LinearLayout) ViewBindings.findChildViewById(arrivedView, R.id.lastPointTitle);
                                          if (lastPointTitle != null) {
                                             missingId = R.id.timer;
                                             AppCompatTextView timer = (AppCompatTextView) ViewBindings.findChildViewById(arrivedView, R.id.timer);
                                             if (timer != null) {
                                                missingId = R.id.timerTitle;
                                                AppCompatTextView timerTitle = (AppCompatTextView) ViewBindings.findChildViewById(arrivedView, R.id.timerTitle);
                                                if (timerTitle != null) {
                                                   missingId = R.id.timersContainer;
                                                   // timersContainer is the last required child. Like
                                                   // arrivedTitle, carIdLayout and carImageScrim, it is
                                                   // left out of ArrivedBinding, which gets ten of the
                                                   // fourteen children plus the root.
                                                   LinearLayout timersContainer = (LinearLayout) ViewBindings.findChildViewById(arrivedView, R.id.timersContainer);
                                                   if (timersContainer != null) {
                                                      return new ArrivedBinding(arrivedView, btnCall, btnClose, btnToOrder, carDescription, carIdText, carImageView, lastPointAddress, lastPointTitle, timer, timerTitle);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            String resourceName = arrivedView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         // Arms the marker flag on a ChatLocationView. Case 16 sends a location only while this
         // flag is true, so a branch like this one must run before a location can go out.
         case 15:
            ((ChatLocationView) target).setMarkerMoves(true);
            return Unit.INSTANCE;
         case 16: {
            // Reads the listener field directly from the ChatLocationMapView. A null listener
            // makes the branch a no-op that still returns Unit.
            MapListener mapListener = ((ChatLocationMapView) target).listener;
            if (mapListener != null) {
               // The listener is cast to OrderHolder, so a MapListener of any other class throws
               // ClassCastException here.
               OrderHolder orderHolder = (OrderHolder) mapListener;
               ChatLocationView chatLocationView = orderHolder.chatLocationView;
               // Proceeds only when the marker flag is set, for example by case 15; otherwise
               // nothing is sent.
               if (chatLocationView.getMarkerMoves()) {
                  // Captures the map's current position at invoke time and wraps it in
                  // OnNewLocation before it is passed to onBackAction.
                  OnNewLocation onNewLocation = new OnNewLocation(chatLocationView.getMap().getCurrentPosition());
                  chatLocationView.onBackAction.invoke(onNewLocation);
                  // The flag is cleared after the dispatch, so a second invocation sends nothing
                  // unless something re-arms the flag. The sequence case 15, case 16, case 16
                  // therefore sends one location.
                  chatLocationView.setMarkerMoves(false);
               }
            }
            return Unit.INSTANCE;
         }
         case 17: {
            // DriverReviewsView binding: five children, from btnBack to container, all of which
            // reach DriverReviewsBinding. The container id must hold a RecyclerView.
            DriverReviewsView driverReviewsView = (DriverReviewsView) target;
            int flag = DriverReviewsView.ZERO;
            int missingId = R.id.btnBack;
            AppButton btnBack = (AppButton) ViewBindings.findChildViewById(driverReviewsView, R.id.btnBack);
            if (btnBack != null) {
               missingId = R.id.btnCallDriverMini;
               AppButton btnCallDriverMini = (AppButton) ViewBindings.findChildViewById(driverReviewsView, R.id.btnCallDriverMini);
               if (btnCallDriverMini != null) {
                  missingId = R.id.btnCallLayout;
                  FrameLayout btnCallLayout = (FrameLayout) ViewBindings.findChildViewById(driverReviewsView, R.id.btnCallLayout);
                  if (btnCallLayout != null) {
                     missingId = R.id.btnCallOrChat;
                     AppButton btnCallOrChat = (AppButton) ViewBindings.findChildViewById(driverReviewsView, R.id.btnCallOrChat);
                     if (btnCallOrChat != null) {
                        missingId = R.id.container;
                        RecyclerView container = (RecyclerView) ViewBindings.findChildViewById(driverReviewsView, R.id.container);
                        if (container != null) {
                           return new DriverReviewsBinding(driverReviewsView, btnBack, btnCallDriverMini, btnCallLayout, btnCallOrChat, container);
                        }
                     }
                  }
               }
            }
            String resourceName = driverReviewsView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 18:
            // Runs the helper, then returns Unit.
            OrderPaymentsComponent.onConfirmDone((OrderPaymentsComponent) target);
            return Unit.INSTANCE;
         case 19: {
            // CancellationReasonView binding uses two id variables: missingId for the first two
            // buttons and contentId for the three lookups after them.
            CancellationReasonView cancellationReasonView = (CancellationReasonView) target;
            int flag = CancellationReasonView.stability;
            int missingId = R.id.btnReady;
            AppButton btnReady = (AppButton) ViewBindings.findChildViewById(cancellationReasonView, R.id.btnReady);
            if (btnReady != null) {
               missingId = R.id.close_btn;
               AppButton closeBtn = (AppButton) ViewBindings.findChildViewById(cancellationReasonView, R.id.close_btn);
               if (closeBtn != null) {
                  // From here on, the id of the pending lookup goes into contentId. It is copied
                  // into missingId at the join point below only when closeBtn was found.
                  int contentId = R.id.contentScroll;
                  NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(cancellationReasonView, R.id.contentScroll);
                  if (contentScroll != null) {
                     contentId = R.id.pnlContent;
                     LinearLayout pnlContent = (LinearLayout) ViewBindings.findChildViewById(cancellationReasonView, R.id.pnlContent);
                     if (pnlContent != null) {
                        contentId = R.id.txtMessage;
                        // txtMessage and contentScroll must both exist, but neither is given to
                        // CancellationBinding, which takes btnReady, closeBtn and pnlContent.
                        TextView txtMessage = (TextView) ViewBindings.findChildViewById(cancellationReasonView, R.id.txtMessage);
                        if (txtMessage != null) {
                           return new CancellationBinding(cancellationReasonView, btnReady, closeBtn, pnlContent);
                        }
                     }
                  }
                  // Reached when closeBtn exists but one of the three later lookups failed.
                  // Example: with contentScroll present and pnlContent absent, contentId holds
                  // pnlContent, which becomes missingId. If btnReady or closeBtn was absent, this
                  // line is skipped and missingId already names that button.
                  missingId = contentId;
               }
            }
            String resourceName = cancellationReasonView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 20: {
            // OrderCommentView binding: twelve required children, checked from
            // commentsHistoryContainer to textInputLayoutPorchProfileRequest.
            OrderCommentView orderCommentView = (OrderCommentView) target;
            int flag = OrderCommentView.DEFAULT_VALUE;
            int missingId = R.id.commentsHistoryContainer;
            LinearLayout commentsHistoryContainer = (LinearLayout) ViewBindings.findChildViewById(orderCommentView, R.id.commentsHistoryContainer);
            if (commentsHistoryContainer != null) {
               missingId = R.id.commentsLayout;
               LinearLayoutCompat commentsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(orderCommentView, R.id.commentsLayout);
               if (commentsLayout != null) {
                  missingId = R.id.counterOrderCommentTextView;
                  TextView counterTextView = (TextView) ViewBindings.findChildViewById(orderCommentView, R.id.counterOrderCommentTextView);
                  if (counterTextView != null) {
                     missingId = R.id.orderCommentComponentBottomPnl;
                     LinearLayout bottomPnl = (LinearLayout) ViewBindings.findChildViewById(orderCommentView, R.id.orderCommentComponentBottomPnl);
                     if (bottomPnl != null) {
                        missingId = R.id.orderCommentComponentBtnBack;
                        AppButton btnBack = (AppButton) ViewBindings.findChildViewById(orderCommentView, R.id.orderCommentComponentBtnBack);
                        if (btnBack != null) {
                           missingId = R.id.orderCommentComponentButtonConfirm;
                           AppButton buttonConfirm = (AppButton) ViewBindings.findChildViewById(orderCommentView, R.id.orderCommentComponentButtonConfirm);
                           if (buttonConfirm != null) {
                              missingId = R.id.orderCommentComponentEditText;
                              TextInputEditText commentEditText = (TextInputEditText) ViewBindings.findChildViewById(orderCommentView, R.id.orderCommentComponentEditText);
                              if (commentEditText != null) {
                                 missingId = R.id.orderCommentComponentEditTextPorch;
                                 TextInputEditText porchEditText = (TextInputEditText) ViewBindings.findChildViewById(orderCommentView, R.id.orderCommentComponentEditTextPorch);
                                 if (porchEditText != null) {
                                    missingId = R.id.orderCommentComponentScrollView;
                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(orderCommentView, R.id.orderCommentComponentScrollView);
                                    if (scrollView != null) {
                                       // The history row of the comment screen is looked up under
                                       // the ixdaLinHistory id.
                                       int historyId = R.id.ixdaLinHistory;
                                       View historyView = ViewBindings.findChildViewById(orderCommentView, R.id.ixdaLinHistory);
                                       if (historyView != null) {
                                          // The history view is wrapped with TextOnlyBinding.bind
                                          // as soon as it is found, and OrderCommentBinding
                                          // receives that wrapper rather than the raw view.
                                          TextOnlyBinding history = TextOnlyBinding.bind(historyView);
                                          missingId = R.id.textInputLayoutOrderComment;
                                          // Neither input layout looked up from here on is passed
                                          // to OrderCommentBinding; both only have to exist. The
                                          // binding receives the two edit texts instead.
                                          TextInputLayout commentLayout = (TextInputLayout) ViewBindings.findChildViewById(orderCommentView, R.id.textInputLayoutOrderComment);
                                          if (commentLayout != null) {
                                             missingId = R.id.textInputLayoutPorchProfileRequest;
                                             TextInputLayout porchLayout = (TextInputLayout) ViewBindings.findChildViewById(orderCommentView, R.id.textInputLayoutPorchProfileRequest);
                                             if (porchLayout != null) {
                                                return new OrderCommentBinding(orderCommentView, commentsHistoryContainer, commentsLayout, counterTextView, bottomPnl, btnBack, buttonConfirm, commentEditText, porchEditText, scrollView, history);
                                             }
                                          }
                                       } else {
                                          // Only the history lookup keeps its id in historyId; the
                                          // other lookups write missingId directly. This branch is
                                          // the one place that reports ixdaLinHistory.
                                          missingId = historyId;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            // missingId holds whichever id was pending when the chain stopped, including
            // ixdaLinHistory set through the else branch.
            String resourceName = orderCommentView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 21: {
            // ContactInfoView binding, the longest chain in this method at nineteen lookups,
            // reports failures through three variables. missingId covers btnCreateOrder through
            // contactInfoHistory, nameId covers the lookups after history, and composeId holds the
            // phoneInputCompose id.
            ContactInfoView contactInfoView = (ContactInfoView) target;
            int flag = ContactInfoView.DEFAULT_FLAG;
            int missingId = R.id.btnCreateOrder;
            AppButton btnCreateOrder = (AppButton) ViewBindings.findChildViewById(contactInfoView, R.id.btnCreateOrder);
            if (btnCreateOrder != null) {
               missingId = R.id.checkTagBtnIAmRecipient;
               AppButton iAmRecipientBtn = (AppButton) ViewBindings.findChildViewById(contactInfoView, R.id.checkTagBtnIAmRecipient);
               if (iAmRecipientBtn != null) {
                  missingId = R.id.checkTagBtnIAmRecipientSelected;
                  AppButton iAmRecipientSelectedBtn = (AppButton) ViewBindings.findChildViewById(contactInfoView, R.id.checkTagBtnIAmRecipientSelected);
                  if (iAmRecipientSelectedBtn != null) {
                     missingId = R.id.checkTagBtnIAmSender;
                     AppButton iAmSenderBtn = (AppButton) ViewBindings.findChildViewById(contactInfoView, R.id.checkTagBtnIAmSender);
                     if (iAmSenderBtn != null) {
                        missingId = R.id.checkTagBtnIAmSenderSelected;
                        AppButton iAmSenderSelectedBtn = (AppButton) ViewBindings.findChildViewById(contactInfoView, R.id.checkTagBtnIAmSenderSelected);
                        if (iAmSenderSelectedBtn != null) {
                           missingId = R.id.commentInputLayoutMoreThen2;
                           // The input layout for the comment beyond two points is required but is
                           // not passed to ContactInfoBinding. The binding takes the matching edit
                           // text, which is found further down.
                           TextInputLayout commentLayoutMoreThen2 = (TextInputLayout) ViewBindings.findChildViewById(contactInfoView, R.id.commentInputLayoutMoreThen2);
                           if (commentLayoutMoreThen2 != null) {
                              missingId = R.id.contactInfoBtnBack;
                              AppButton btnBack = (AppButton) ViewBindings.findChildViewById(contactInfoView, R.id.contactInfoBtnBack);
                              if (btnBack != null) {
                                 missingId = R.id.contactInfoBtnChoseFromContacts;
                                 AppButton btnChoseFromContacts = (AppButton) ViewBindings.findChildViewById(contactInfoView, R.id.contactInfoBtnChoseFromContacts);
                                 if (btnChoseFromContacts != null) {
                                    missingId = R.id.contactInfoCommentEditText;
                                    TextInputEditText commentEditText = (TextInputEditText) ViewBindings.findChildViewById(contactInfoView, R.id.contactInfoCommentEditText);
                                    if (commentEditText != null) {
                                       missingId = R.id.contactInfoCommentEditTextMoreThen2;
                                       TextInputEditText commentEditTextMoreThen2 = (TextInputEditText) ViewBindings.findChildViewById(contactInfoView, R.id.contactInfoCommentEditTextMoreThen2);
                                       if (commentEditTextMoreThen2 != null) {
                                          missingId = R.id.contactInfoCommentInputLayout;
                                          // contactInfoCommentInputLayout is likewise only checked
                                          // for presence and is not passed on.
                                          TextInputLayout commentLayout = (TextInputLayout) ViewBindings.findChildViewById(contactInfoView, R.id.contactInfoCommentInputLayout);
                                          if (commentLayout != null) {
                                             missingId = R.id.contactInfoHistory;
                                             View historyView = ViewBindings.findChildViewById(contactInfoView, R.id.contactInfoHistory);
                                             if (historyView != null) {
                                                // History is wrapped with TextOnlyBinding.bind, the
                                                // same helper that the comment and order-option
                                                // branches use for their text rows.
                                                TextOnlyBinding history = TextOnlyBinding.bind(historyView);
                                                // nameId starts at the name edit text and advances
                                                // with each later lookup. It is copied into
                                                // missingId after the nested block, so these lookups
                                                // never write missingId directly.
                                                int nameId = R.id.contactInfoNameEditText;
                                                TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(contactInfoView, R.id.contactInfoNameEditText);
                                                if (nameEditText != null) {
                                                   nameId = R.id.contactInfoNameInputLayout;
                                                   TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(contactInfoView, R.id.contactInfoNameInputLayout);
                                                   if (nameLayout != null) {
                                                      nameId = R.id.contactInfoScrollView;
                                                      // contactInfoScrollView is required, yet it is not
                                                      // among the binding's arguments.
                                                      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(contactInfoView, R.id.contactInfoScrollView);
                                                      if (scrollView != null) {
                                                         nameId = R.id.contactsContainer;
                                                         RecyclerView contactsContainer = (RecyclerView) ViewBindings.findChildViewById(contactInfoView, R.id.contactsContainer);
                                                         if (contactsContainer != null) {
                                                            nameId = R.id.moreThen2PointsLayout;
                                                            LinearLayout moreThen2PointsLayout = (LinearLayout) ViewBindings.findChildViewById(contactInfoView, R.id.moreThen2PointsLayout);
                                                            if (moreThen2PointsLayout != null) {
                                                               // The compose host's id goes into composeId rather
                                                               // than nameId, so nameId still names
                                                               // moreThen2PointsLayout while this lookup runs. The
                                                               // else branch copies composeId over when the lookup
                                                               // fails.
                                                               int composeId = R.id.phoneInputCompose;
                                                               ComposeView phoneInputCompose = (ComposeView) ViewBindings.findChildViewById(contactInfoView, R.id.phoneInputCompose);
                                                               if (phoneInputCompose != null) {
                                                                  nameId = R.id.upTo2PointsLayout;
                                                                  LinearLayout upTo2PointsLayout = (LinearLayout) ViewBindings.findChildViewById(contactInfoView, R.id.upTo2PointsLayout);
                                                                  if (upTo2PointsLayout != null) {
                                                                     // Sixteen children plus the root go into the
                                                                     // binding. The three lookups left out are
                                                                     // commentInputLayoutMoreThen2,
                                                                     // contactInfoCommentInputLayout and
                                                                     // contactInfoScrollView.
                                                                     return new ContactInfoBinding(contactInfoView, btnCreateOrder, iAmRecipientBtn, iAmRecipientSelectedBtn, iAmSenderBtn, iAmSenderSelectedBtn, btnBack, btnChoseFromContacts, commentEditText, commentEditTextMoreThen2, history, nameEditText, nameLayout, contactsContainer, moreThen2PointsLayout, phoneInputCompose, upTo2PointsLayout);
                                                                  }
                                                               } else {
                                                                  // Without this copy, the error would name
                                                                  // moreThen2PointsLayout, a view that was found.
                                                                  // Example: if every child except phoneInputCompose
                                                                  // is present, control reaches this line and the
                                                                  // error reports phoneInputCompose.
                                                                  nameId = composeId;
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                                // Runs whenever history was found but a later lookup
                                                // failed. When history itself is absent, the
                                                // enclosing if is skipped and missingId keeps
                                                // contactInfoHistory.
                                                missingId = nameId;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            String resourceName = contactInfoView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 22: {
            // DebtView binding: nine lookups, from btnBack to txtPrice, reported through missingId
            // alone.
            DebtView debtView = (DebtView) target;
            int flag = DebtView.VISIBLE;
            int missingId = R.id.btnBack;
            AppButton btnBack = (AppButton) ViewBindings.findChildViewById(debtView, R.id.btnBack);
            if (btnBack != null) {
               missingId = R.id.debtItems;
               LinearLayout debtItems = (LinearLayout) ViewBindings.findChildViewById(debtView, R.id.debtItems);
               if (debtItems != null) {
                  missingId = R.id.dropdown;
                  FrameLayout dropdown = (FrameLayout) ViewBindings.findChildViewById(debtView, R.id.dropdown);
                  if (dropdown != null) {
                     missingId = R.id.dropdownArrow;
                     AppCompatImageView dropdownArrow = (AppCompatImageView) ViewBindings.findChildViewById(debtView, R.id.dropdownArrow);
                     if (dropdownArrow != null) {
                        missingId = R.id.mainScroll;
                        NestedScrollView mainScroll = (NestedScrollView) ViewBindings.findChildViewById(debtView, R.id.mainScroll);
                        if (mainScroll != null) {
                           missingId = R.id.paymentItems;
                           LinearLayout paymentItems = (LinearLayout) ViewBindings.findChildViewById(debtView, R.id.paymentItems);
                           if (paymentItems != null) {
                              missingId = R.id.payment_methods_empty;
                              LinearLayout paymentMethodsEmpty = (LinearLayout) ViewBindings.findChildViewById(debtView, R.id.payment_methods_empty);
                              if (paymentMethodsEmpty != null) {
                                 missingId = R.id.txtCurrency;
                                 // txtCurrency is required, but DebtBinding receives only txtPrice
                                 // of the two text views.
                                 AppCompatTextView txtCurrency = (AppCompatTextView) ViewBindings.findChildViewById(debtView, R.id.txtCurrency);
                                 if (txtCurrency != null) {
                                    missingId = R.id.txtPrice;
                                    AppCompatTextView txtPrice = (AppCompatTextView) ViewBindings.findChildViewById(debtView, R.id.txtPrice);
                                    if (txtPrice != null) {
                                       return new DebtBinding(debtView, btnBack, debtItems, dropdown, dropdownArrow, mainScroll, paymentItems, paymentMethodsEmpty, txtPrice);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            String resourceName = debtView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 23:
            // Runs the helper, then returns Unit.
            OrderOptionsComponent.resetSaveState((OrderOptionsComponent) target);
            return Unit.INSTANCE;
         case 24: {
            // OrderOptionsView binding mixes direct views with sub-bindings: two text rows are
            // wrapped by TextOnlyBinding, one option by SelectableItemBinding and the last one by
            // CheckInfoBinding.
            OrderOptionsView orderOptionsView = (OrderOptionsView) target;
            int flag = OrderOptionsView.STABLE_FLAG;
            int missingId = R.id.btnBack;
            AppButton btnBack = (AppButton) ViewBindings.findChildViewById(orderOptionsView, R.id.btnBack);
            if (btnBack != null) {
               missingId = R.id.btnConfirmOrderOptions;
               AppButton btnConfirm = (AppButton) ViewBindings.findChildViewById(orderOptionsView, R.id.btnConfirmOrderOptions);
               if (btnConfirm != null) {
                  missingId = R.id.listServices;
                  RecyclerView listServices = (RecyclerView) ViewBindings.findChildViewById(orderOptionsView, R.id.listServices);
                  if (listServices != null) {
                     missingId = R.id.orderOptionsListOfOptions;
                     View listOfOptionsView = ViewBindings.findChildViewById(orderOptionsView, R.id.orderOptionsListOfOptions);
                     if (listOfOptionsView != null) {
                        TextOnlyBinding listOfOptions = TextOnlyBinding.bind(listOfOptionsView);
                        missingId = R.id.orderOptionsScrollContainer;
                        // The scroll container must exist, but OrderOptionsBinding is built
                        // without it.
                        NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(orderOptionsView, R.id.orderOptionsScrollContainer);
                        if (scrollContainer != null) {
                           missingId = R.id.orderOptionsWhoIsGoing;
                           View whoIsGoingView = ViewBindings.findChildViewById(orderOptionsView, R.id.orderOptionsWhoIsGoing);
                           if (whoIsGoingView != null) {
                              TextOnlyBinding whoIsGoing = TextOnlyBinding.bind(whoIsGoingView);
                              missingId = R.id.selectableItemIAmGoing;
                              View iAmGoingView = ViewBindings.findChildViewById(orderOptionsView, R.id.selectableItemIAmGoing);
                              if (iAmGoingView != null) {
                                 SelectableItemBinding iAmGoing = SelectableItemBinding.bind(iAmGoingView);
                                 missingId = R.id.selectableItemIxdaLin;
                                 // selectableItemIxdaLin is the final lookup. Unlike
                                 // selectableItemIAmGoing, it is bound with CheckInfoBinding, so
                                 // that id must point at a layout that CheckInfoBinding accepts.
                                 View ixdaLinItemView = ViewBindings.findChildViewById(orderOptionsView, R.id.selectableItemIxdaLin);
                                 if (ixdaLinItemView != null) {
                                    return new OrderOptionsBinding(orderOptionsView, btnBack, btnConfirm, listServices, listOfOptions, whoIsGoing, iAmGoing, CheckInfoBinding.bind(ixdaLinItemView));
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            String resourceName = orderOptionsView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 25: {
            // IxdaLinView binding reports failures through three variables: missingId for the
            // three buttons, historyId for the history row, and nameId for the five lookups after
            // it.
            IxdaLinView ixdaLinView = (IxdaLinView) target;
            int flag = IxdaLinView.defaultFlags;
            int missingId = R.id.btnConfirmOrderOnNumber;
            AppButton btnConfirm = (AppButton) ViewBindings.findChildViewById(ixdaLinView, R.id.btnConfirmOrderOnNumber);
            if (btnConfirm != null) {
               missingId = R.id.ixdaLinBtnBack;
               AppButton btnBack = (AppButton) ViewBindings.findChildViewById(ixdaLinView, R.id.ixdaLinBtnBack);
               if (btnBack != null) {
                  missingId = R.id.ixdaLinBtnChoseFromContacts;
                  AppButton btnChoseFromContacts = (AppButton) ViewBindings.findChildViewById(ixdaLinView, R.id.ixdaLinBtnChoseFromContacts);
                  if (btnChoseFromContacts != null) {
                     int historyId = R.id.ixdaLinHistory;
                     View historyView = ViewBindings.findChildViewById(ixdaLinView, R.id.ixdaLinHistory);
                     if (historyView != null) {
                        TextOnlyBinding history = TextOnlyBinding.bind(historyView);
                        int nameId = R.id.ixdaLinNameEditText;
                        TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(ixdaLinView, R.id.ixdaLinNameEditText);
                        if (nameEditText != null) {
                           nameId = R.id.ixdaLinNameInputLayout;
                           TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(ixdaLinView, R.id.ixdaLinNameInputLayout);
                           if (nameLayout != null) {
                              nameId = R.id.ixdaLinScrollView;
                              NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(ixdaLinView, R.id.ixdaLinScrollView);
                              if (scrollView != null) {
                                 nameId = R.id.passengersContainer;
                                 RecyclerView passengersContainer = (RecyclerView) ViewBindings.findChildViewById(ixdaLinView, R.id.passengersContainer);
                                 if (passengersContainer != null) {
                                    nameId = R.id.phoneInputCompose;
                                    ComposeView phoneInputCompose = (ComposeView) ViewBindings.findChildViewById(ixdaLinView, R.id.phoneInputCompose);
                                    if (phoneInputCompose != null) {
                                       // nameLayout and scrollView are required by the chain but
                                       // not passed to IxdaLinBinding, which takes the name edit
                                       // text and the passengers list directly.
                                       return new IxdaLinBinding(ixdaLinView, btnConfirm, btnBack, btnChoseFromContacts, history, nameEditText, passengersContainer, phoneInputCompose);
                                    }
                                 }
                              }
                           }
                        }
                        // Reached when the history view exists but a later lookup failed, so
                        // nameId names that later view. If the history view is absent, historyId
                        // keeps its first value and the error names ixdaLinHistory.
                        historyId = nameId;
                     }
                     // Runs only after all three buttons were found. Example: with history present
                     // and passengersContainer absent, nameId holds passengersContainer, historyId
                     // takes it, and the message names passengersContainer. If a button was
                     // absent, this line is skipped and missingId names that button.
                     missingId = historyId;
                  }
               }
            }
            String resourceName = ixdaLinView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 26:
            // Runs the helper, then returns Unit.
            PlacesEditorComponent.resetModelAfterConfirm((PlacesEditorComponent) target);
            return Unit.INSTANCE;
         case 27: {
            // PlacesEditorView binding uses missingId for the first seven lookups and innerId for
            // the rest. innerId is copied into missingId once the coordinator has been found.
            PlacesEditorView placesEditorView = (PlacesEditorView) target;
            int flag = PlacesEditorView.stableFlags;
            int missingId = R.id.allPlacesEditorContent;
            FrameLayout allContent = (FrameLayout) ViewBindings.findChildViewById(placesEditorView, R.id.allPlacesEditorContent);
            if (allContent != null) {
               missingId = R.id.arrowEditorAnimationViewDownEnd;
               // The four arrow views must be LottieAnimationView instances; a plain image view
               // under these ids would fail the cast.
               LottieAnimationView arrowDownEnd = (LottieAnimationView) ViewBindings.findChildViewById(placesEditorView, R.id.arrowEditorAnimationViewDownEnd);
               if (arrowDownEnd != null) {
                  missingId = R.id.arrowEditorAnimationViewDownStart;
                  LottieAnimationView arrowDownStart = (LottieAnimationView) ViewBindings.findChildViewById(placesEditorView, R.id.arrowEditorAnimationViewDownStart);
                  if (arrowDownStart != null) {
                     missingId = R.id.arrowEditorAnimationViewUpEnd;
                     LottieAnimationView arrowUpEnd = (LottieAnimationView) ViewBindings.findChildViewById(placesEditorView, R.id.arrowEditorAnimationViewUpEnd);
                     if (arrowUpEnd != null) {
                        missingId = R.id.arrowEditorAnimationViewUpStart;
                        LottieAnimationView arrowUpStart = (LottieAnimationView) ViewBindings.findChildViewById(placesEditorView, R.id.arrowEditorAnimationViewUpStart);
                        if (arrowUpStart != null) {
                           missingId = R.id.bottomSheetContent;
                           FrameLayout bottomSheetContent = (FrameLayout) ViewBindings.findChildViewById(placesEditorView, R.id.bottomSheetContent);
                           if (bottomSheetContent != null) {
                              missingId = R.id.bottomSheetCoordinator;
                              // bottomSheetCoordinator must exist, but PlacesEditorBinding is
                              // built without it.
                              CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(placesEditorView, R.id.bottomSheetCoordinator);
                              if (coordinatorLayout != null) {
                                 int innerId = R.id.btnBack;
                                 AppButton btnBack = (AppButton) ViewBindings.findChildViewById(placesEditorView, R.id.btnBack);
                                 if (btnBack != null) {
                                    innerId = R.id.btnDone;
                                    AppButton btnDone = (AppButton) ViewBindings.findChildViewById(placesEditorView, R.id.btnDone);
                                    if (btnDone != null) {
                                       innerId = R.id.emptyPlaceView;
                                       AppPlaceView emptyPlaceView = (AppPlaceView) ViewBindings.findChildViewById(placesEditorView, R.id.emptyPlaceView);
                                       if (emptyPlaceView != null) {
                                          innerId = R.id.navBarBgPlacesEditor;
                                          FrameLayout navBarBg = (FrameLayout) ViewBindings.findChildViewById(placesEditorView, R.id.navBarBgPlacesEditor);
                                          if (navBarBg != null) {
                                             innerId = R.id.placesHint;
                                             // placesHint is a nested layout. It is fetched as a
                                             // View, cast to LinearLayout, and then searched for
                                             // its own hintTextView child.
                                             View placesHintView = ViewBindings.findChildViewById(placesEditorView, R.id.placesHint);
                                             if (placesHintView != null) {
                                                // The hint root must be a LinearLayout; any other
                                                // ViewGroup class throws ClassCastException here,
                                                // before hintTextView is checked.
                                                LinearLayout placesHintLayout = (LinearLayout) placesHintView;
                                                // This is the only lookup whose root is a child
                                                // rather than target, so hintTextView must sit
                                                // inside the placesHint layout. A hintTextView
                                                // elsewhere on the screen is not found.
                                                AppCompatTextView hintTextView = (AppCompatTextView) ViewBindings.findChildViewById(placesHintView, R.id.hintTextView);
                                                if (hintTextView != null) {
                                                   // Wraps the hint in ContainerBinding, passing the
                                                   // LinearLayout twice, as root and as container,
                                                   // followed by the text view and the constant 1.
                                                   ContainerBinding placesHint = new ContainerBinding(placesHintLayout, placesHintLayout, hintTextView, 1);
                                                   innerId = R.id.pnlFooter;
                                                   // pnlFooter is required, but it is not passed to
                                                   // PlacesEditorBinding.
                                                   FrameLayout pnlFooter = (FrameLayout) ViewBindings.findChildViewById(placesEditorView, R.id.pnlFooter);
                                                   if (pnlFooter != null) {
                                                      innerId = R.id.progress;
                                                      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(placesEditorView, R.id.progress);
                                                      if (progressBar != null) {
                                                         innerId = R.id.rclPlaces;
                                                         RecyclerView rclPlaces = (RecyclerView) ViewBindings.findChildViewById(placesEditorView, R.id.rclPlaces);
                                                         if (rclPlaces != null) {
                                                            return new PlacesEditorBinding(placesEditorView, allContent, arrowDownEnd, arrowDownStart, arrowUpEnd, arrowUpStart, bottomSheetContent, btnBack, btnDone, emptyPlaceView, navBarBg, placesHint, progressBar, rclPlaces);
                                                         }
                                                      }
                                                   }
                                                } else {
                                                   // A missing hintTextView throws right here, with its
                                                   // name resolved through placesHintView's resources.
                                                   // It does not flow through innerId and missingId
                                                   // like the other failures in this branch.
                                                   String resourceName = placesHintView.getResources().getResourceName(R.id.hintTextView);
                                                   throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                                 // Runs when the coordinator was found but a later lookup in the
                                 // chain from btnBack to rclPlaces failed. Example: with btnDone
                                 // absent, innerId holds btnDone and the error names it. A failed
                                 // coordinator lookup skips this line, and missingId already names
                                 // bottomSheetCoordinator.
                                 missingId = innerId;
                              }
                           }
                        }
                     }
                  }
               }
            }
            String resourceName = placesEditorView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 28: {
            // OrderTariffsView binding: four children, btnBack, enableUIView,
            // highDemandDescription and rvTariffs, all passed to OrderTariffsBinding. enableUIView
            // is kept as a plain View, so any view class may hold that id.
            OrderTariffsView orderTariffsView = (OrderTariffsView) target;
            int flag = OrderTariffsView.DEFAULT_FLAG;
            int missingId = R.id.btnBack;
            AppButton btnBack = (AppButton) ViewBindings.findChildViewById(orderTariffsView, R.id.btnBack);
            if (btnBack != null) {
               missingId = R.id.enableUIView;
               View enableUIView = ViewBindings.findChildViewById(orderTariffsView, R.id.enableUIView);
               if (enableUIView != null) {
                  missingId = R.id.highDemandDescription;
                  LinearLayout highDemandDescription = (LinearLayout) ViewBindings.findChildViewById(orderTariffsView, R.id.highDemandDescription);
                  if (highDemandDescription != null) {
                     missingId = R.id.rvTariffs;
                     RecyclerView rvTariffs = (RecyclerView) ViewBindings.findChildViewById(orderTariffsView, R.id.rvTariffs);
                     if (rvTariffs != null) {
                        return new OrderTariffsBinding(orderTariffsView, btnBack, enableUIView, highDemandDescription, rvTariffs);
                     }
                  }
               }
            }
            String resourceName = orderTariffsView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         default: {
            // Reached for every type not matched above. It binds a VolunteerInfoAlertView from
            // five children: the alert container, the cancel button, the active and inactive
            // not-show-again buttons, and the outside area.
            VolunteerInfoAlertView volunteerInfoAlertView = (VolunteerInfoAlertView) target;
            int flag = VolunteerInfoAlertView.defaultStyle;
            int missingId = R.id.alert_layout;
            AppCornersLayout alertLayout = (AppCornersLayout) ViewBindings.findChildViewById(volunteerInfoAlertView, R.id.alert_layout);
            if (alertLayout != null) {
               missingId = R.id.cancel_btn;
               AppButton cancelBtn = (AppButton) ViewBindings.findChildViewById(volunteerInfoAlertView, R.id.cancel_btn);
               if (cancelBtn != null) {
                  missingId = R.id.not_show_again_btn_active;
                  AppButton notShowAgainActive = (AppButton) ViewBindings.findChildViewById(volunteerInfoAlertView, R.id.not_show_again_btn_active);
                  if (notShowAgainActive != null) {
                     missingId = R.id.not_show_again_btn_inactive;
                     AppButton notShowAgainInactive = (AppButton) ViewBindings.findChildViewById(volunteerInfoAlertView, R.id.not_show_again_btn_inactive);
                     if (notShowAgainInactive != null) {
                        missingId = R.id.outside;
                        // outside is kept as a plain View with no cast, so any view class is
                        // accepted under that id.
                        View outside = ViewBindings.findChildViewById(volunteerInfoAlertView, R.id.outside);
                        if (outside != null) {
                           return new VolunteerInfoAlertBinding(volunteerInfoAlertView, alertLayout, cancelBtn, notShowAgainActive, notShowAgainInactive, outside);
                        }
                     }
                  }
               }
            }
            // Follows the same error path as the other binding branches; the message names the
            // first of the five ids whose lookup returned null.
            String resourceName = volunteerInfoAlertView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
   }
}
