/*
 * Separates support messages from news ones; Message.type defaults to Support.
 */
package ua.com.soltetec.models

enum class MessageType { Support, News }
