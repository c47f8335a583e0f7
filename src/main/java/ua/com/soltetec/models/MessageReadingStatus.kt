/*
 * Marks a message as unread or read; Message.unread defaults to Read.
 */
package ua.com.soltetec.models

enum class MessageReadingStatus { Unread, Read }
