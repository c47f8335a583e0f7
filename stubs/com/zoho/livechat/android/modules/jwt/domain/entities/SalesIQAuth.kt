// Stand-in for the Zoho SalesIQ SDK's SalesIQAuth (not served): how a visitor signs in to SalesIQ.
package com.zoho.livechat.android.modules.jwt.domain.entities

abstract class SalesIQAuth
