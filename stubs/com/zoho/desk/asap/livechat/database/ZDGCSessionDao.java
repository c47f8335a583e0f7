// Stand-in for the Zoho Desk live chat's ZDGCSessionDao (com.zoho.desk.asap.livechat.database, not served): the session table's DAO, with the members that the code calls (none yet).
package com.zoho.desk.asap.livechat.database;

import androidx.room.Dao;

@Dao
public abstract class ZDGCSessionDao {
}
