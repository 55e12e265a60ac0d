/*
 * Runs as a coroutine body that builds and shows a multi-choice options dialog on the fragment's
 * host activity. It fills a MultiChoiceDialog with the given option list. It builds an alert
 * dialog through AlertDialogFactory with two labels that share one ChatOptionsClickListener. It
 * uses a RecyclerView backed by a MultiChoiceAdapter as the dialog's content. The
 * MultiChoiceDialog is also the show listener, and the window is sized only after show().
 */
package chat.ui;

import android.text.SpannableString;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alerts.AlertDialogFactory;
import app.compose.util.SdkUtils;
import app.livechat.init.InitHelper;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import display.ChatGlobals;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import options.MultiChoiceAdapter;
import options.MultiChoiceDialog;

public final class ShowChatOptionsDialog extends SuspendLambda implements Function2 {
    public final ChatFragment fragment;
    public final ArrayList options;

    public ShowChatOptionsDialog(ChatFragment chatFragment, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.fragment = chatFragment;
        this.options = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowChatOptionsDialog(this.fragment, this.options, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowChatOptionsDialog) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        ChatFragment chatFragment = this.fragment;
        FragmentActivity fragmentActivityHost = chatFragment.getActivity();
        final ArrayList arrayList = this.options;
        // The listener gets the same list object that later becomes multiChoiceDialog.options, so
        // the listener and the adapter work on one list.
        ChatOptionsClickListener clickListener = new ChatOptionsClickListener(chatFragment, arrayList, 3);
        MultiChoiceDialog multiChoiceDialog = new MultiChoiceDialog();
        // Starts as an empty list and is replaced by the given options before the adapter is
        // created.
        multiChoiceDialog.options = new ArrayList();
        multiChoiceDialog.context = fragmentActivityHost;
        j.e_2 siqAlertDialog = AlertDialogFactory.createBuilder(fragmentActivityHost);
        MobilistenInitProvider.Companion.getClass();
        // Both labels are read from the application context, while the title string comes from the
        // activity.
        String string = InitHelper.getApplication().getString(2131952020);
        j.b_2 alertParams = siqAlertDialog.a;
        alertParams.f = string;
        alertParams.g = clickListener;
        alertParams.h = InitHelper.getApplication().getString(2131952019);
        alertParams.i = clickListener;
        j.f_2 siqMultiChoiceAlertDialog = siqAlertDialog.create();
        multiChoiceDialog.dialog = siqMultiChoiceAlertDialog;
        // The background drawable is applied only when getWindow() returns a window.
        if (siqMultiChoiceAlertDialog.getWindow() != null) {
            siqMultiChoiceAlertDialog.getWindow().setBackgroundDrawable(SdkUtils.loadDrawable(fragmentActivityHost, 2131231660));
        }
        // MultiChoiceDialog is registered as the show listener, so it is called when the dialog
        // appears.
        siqMultiChoiceAlertDialog.setOnShowListener(multiChoiceDialog);
        multiChoiceDialog.options = arrayList;
        com.zoho.livechat.android.utils.l typefaceSpan = new com.zoho.livechat.android.utils.l(ChatGlobals.typeface);
        SpannableString spannableString = new SpannableString(fragmentActivityHost.getString(2131952021));
        // The typeface span covers the whole title, from index 0 to its length.
        spannableString.setSpan(typefaceSpan, 0, spannableString.length(), 33);
        siqMultiChoiceAlertDialog.setTitle(spannableString);
        multiChoiceDialog.container = new RelativeLayout(fragmentActivityHost);
        multiChoiceDialog.recyclerView = new RecyclerView(fragmentActivityHost, null);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        multiChoiceDialog.recyclerView.setHasFixedSize(true);
        multiChoiceDialog.recyclerView.setLayoutManager(new LinearLayoutManager());
        multiChoiceDialog.recyclerView.setAdapter(new MultiChoiceAdapter(multiChoiceDialog));
        multiChoiceDialog.container.addView(multiChoiceDialog.recyclerView);
        // -1 by -1 is MATCH_PARENT in both directions, so the list fills the container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        multiChoiceDialog.recyclerView.setLayoutParams(layoutParams);
        RecyclerView recyclerView = multiChoiceDialog.recyclerView;
        // The padding is 24dp left, 16dp top, 24dp right and 24dp bottom, each converted to pixels
        // by ChatGlobals.dpToPx.
        int dpToPx = ChatGlobals.dpToPx(24.0f);
        int dpToPx2 = ChatGlobals.dpToPx(16.0f);
        int dpToPx3 = ChatGlobals.dpToPx(24.0f);
        int dpToPx4 = ChatGlobals.dpToPx(24.0f);
        recyclerView.setPadding(dpToPx, dpToPx2, dpToPx3, dpToPx4);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        multiChoiceDialog.container.setLayoutParams(layoutParams2);
        j.d_2 alertController = siqMultiChoiceAlertDialog.f;
        alertController.f = multiChoiceDialog.container;
        alertController.g = false;
        siqMultiChoiceAlertDialog.show();
        // The width is screen width minus 60dp. The height is screen height divided by 1.5 and
        // truncated; for example, a 1500-pixel screen gives 1000.
        siqMultiChoiceAlertDialog.getWindow().setLayout(ChatGlobals.screenWidth() - ChatGlobals.dpToPx(60.0f), (int) (ChatGlobals.screenHeight() / 1.5));

        return Unit.INSTANCE;
    }
}
