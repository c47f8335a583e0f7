/*
 * Hosts the live chat screen: it applies the SDK theme, sets up an action bar titled with the
 * chat-with-us label and places a single chat fragment tagged "chat" in the placeholder. On back
 * navigation, after the default handling, it uses reflection to pre-fill empty subject and
 * description ticket fields for every cached department, so the ticket module is only needed at
 * run time.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.livechat.R;
import com.zoho.desk.asap.livechat.ZDPortalLiveChat;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ZDChatActivity extends AppCompatActivity {
    private DeskCommonUtil deskCommonUtil;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Nothing is pre-filled when no department list has been cached.
        DepartmentsList departmentsList = ZohoDeskAPIImpl.getInstance().departmentList;
        if (departmentsList != null) {
            try {
                // The classes are loaded by name, so this module compiles without the ticket
                // module; if either class or the constructor is missing, the outer catch ignores
                // the failure.
                Class<?> fieldClass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.asap_tickets.utils.PreFillTicketField");
                Class<?> preFillClass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.asap_tickets.ZDPortalSubmitTicket");
                Constructor constructor = fieldClass.getConstructor(String.class, Object.class);
                Object subjectField = constructor.newInstance("subject", "");
                Object descriptionField = constructor.newInstance("description", "");
                // The same two-field list, with both values empty, is passed for every department.
                List<Object> fields = new ArrayList<>();
                fields.add(subjectField);
                fields.add(descriptionField);
                for (Department dept : departmentsList.getData()) {
                    try {
                        Method preFillMethod = preFillClass.getDeclaredMethod("preFillTicketFields", List.class, String.class);
                        // The Class object is passed as the receiver, which invoke ignores for a
                        // static method; any failure here is logged and the loop moves on to the
                        // next department.
                        preFillMethod.invoke(preFillClass, fields,dept.getId());
                    } catch (Exception e) {
                        ZohoDeskPortalSDK.Logger.checkAndLogMessage("No preFillTicketFields Method");
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deskCommonUtil = DeskCommonUtil.getInstance();
        // The theme is applied before setContentView so the inflated views pick it up.
        deskCommonUtil.checkAndSetTheme(this);
        setContentView(R.layout.activity_g_c_main);
        Toolbar toolbar = findViewById(R.id.desk_toolbar);
        // An action bar supplied by the theme is reused and the layout's toolbar is hidden;
        // otherwise the toolbar becomes the action bar, so getSupportActionBar is non-null below.
        if (getSupportActionBar() != null) {
            ZDUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CHAT_WITH_US));
            toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView)findViewById(R.id.helpcenter_title)).setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CHAT_WITH_US));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager restores the tagged fragment, so a new one is
        // created only when none exists, which avoids two chat fragments.
        if (fragmentManager.findFragmentByTag("chat") == null) {
            ZDChatFragment fragment = ZDPortalLiveChat.getChatFragment();
            fragmentTransaction.replace(R.id.placeholder, fragment, "chat");
        } else {
            fragmentTransaction.show((ZDChatFragment)fragmentManager.findFragmentByTag("chat"));
        }
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back button, including the ticket pre-fill.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
