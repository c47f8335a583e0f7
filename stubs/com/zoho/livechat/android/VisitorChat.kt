// Stand-in for the Zoho SalesIQ SDK's public VisitorChat (not served): a visitor's chat as the SDK's older callbacks hand it out.
package com.zoho.livechat.android

class VisitorChat(val chatID: String?, val departmentName: String?, val attenderName: String?)
