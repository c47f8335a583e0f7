/*
 * Lists the two body formats a message can carry; Message defaults to Text.
 */
package ua.com.soltetec.models

enum class FormatType { Text, Html }
