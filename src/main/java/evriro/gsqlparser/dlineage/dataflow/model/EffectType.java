/*
 * Kinds of statement or operation by which data flows along a relationship, stored through
 * setEffectType.
 */
package evriro.gsqlparser.dlineage.dataflow.model;

public enum EffectType {

	select, insert, update, join, merge_update, merge_insert, merge_when, create_view, create_table, merge, delete,
	function, rename_table, swap_table, append_from, like_table, cursor, trigger, clone_database, clone_schema,
	clone_table, rowtype, unload, copy, foreign_key,create_synonym


}
