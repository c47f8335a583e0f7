// Stand-in for the Zoho Desk live chat's SaveTimeZonesTask (com.zoho.desk.asap.livechat.chatwindow, not served): stores the time zones that the live chat server sent.
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.conversation.database.ZDTimeZoneEntity;

import java.util.ArrayList;

final class SaveTimeZonesTask implements Runnable {
    private final ZDChatViewModel viewModel;
    private final ArrayList<ZDTimeZoneEntity> timeZones;

    SaveTimeZonesTask(ZDChatViewModel viewModel, ArrayList<ZDTimeZoneEntity> timeZones) {
        this.viewModel = viewModel;
        this.timeZones = timeZones;
    }

    /** Writes the time zones through the model's DAO. */
    @Override
    public void run() {
        viewModel.chatDao.updateTimeZone(timeZones);
    }
}
