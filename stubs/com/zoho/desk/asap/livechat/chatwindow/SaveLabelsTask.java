// Stand-in for the Zoho Desk live chat's SaveLabelsTask (com.zoho.desk.asap.livechat.chatwindow, not served): stores the labels that the live chat server sent.
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.conversation.database.ZDLabelEntity;

import java.util.ArrayList;

final class SaveLabelsTask implements Runnable {
    private final ZDChatViewModel viewModel;
    private final ArrayList<ZDLabelEntity> labels;

    SaveLabelsTask(ZDChatViewModel viewModel, ArrayList<ZDLabelEntity> labels) {
        this.viewModel = viewModel;
        this.labels = labels;
    }

    /** Writes the labels through the model's DAO; a stored key takes the new value. */
    @Override
    public void run() {
        viewModel.chatDao.updateResource(labels);
    }
}
