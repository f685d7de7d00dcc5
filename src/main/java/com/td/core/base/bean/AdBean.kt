/*
 * Base type for server ads, holding only their request id.
 */
package com.td.core.base.bean

/**
 * An ad as the server sent it; id is its request id.
 */
open class AdBean {
    var id: String = ""
}
