package com.fenverex.tour.extensions.ormlite

import com.j256.ormlite.stmt.Where

/**
 * A small and/or DSL over ORMLite's [Where]. Each leaf adds one clause to [where]; a nested
 * [and] or [or] block joins the clauses it added with `where.and(n)` / `where.or(n)` and then
 * counts as one clause of its parent.
 */
class WhereBuilder<T, ID>(private val where: Where<T, ID>) {

    /**
     * Clauses added at this level that are not joined yet. The caller joins them, e.g. with
     * `where.and(openClauses)` when there is more than one.
     */
    var openClauses: Int = 0
        private set

    fun and(block: WhereBuilder<T, ID>.() -> Unit) {
        nested(block) { where.and(it) }
    }

    fun or(block: WhereBuilder<T, ID>.() -> Unit) {
        nested(block) { where.or(it) }
    }

    fun eq(column: String, value: Any) {
        where.eq(column, value)
        openClauses++
    }

    fun gt(column: String, value: Any) {
        where.gt(column, value)
        openClauses++
    }

    fun lt(column: String, value: Any) {
        where.lt(column, value)
        openClauses++
    }

    fun isNull(column: String) {
        where.isNull(column)
        openClauses++
    }

    fun like(column: String, value: Any) {
        where.like(column, value)
        openClauses++
    }

    /**
     * A block that added no clause (e.g. an empty list of hashes) adds nothing to its parent;
     * a single clause needs no joining.
     */
    private inline fun nested(block: WhereBuilder<T, ID>.() -> Unit, join: (Int) -> Unit) {
        val builder = WhereBuilder(where)
        builder.block()
        if (builder.openClauses > 1) {
            join(builder.openClauses)
        }
        if (builder.openClauses > 0) {
            openClauses++
        }
    }
}
