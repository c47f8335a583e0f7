// Stand-in for the Zoho RTC SDK's ZSIQAVStartCallListener (com.zoho.zsiqcore, not served): what a started call reports to; calls need the RTC server, so none starts.
package com.zoho.zsiqcore.av.listeners

interface ZSIQAVStartCallListener
