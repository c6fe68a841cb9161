/*
 * Tests DataflowUtility on the XML dataflow model. convertToTableLevelDataflow returns a copy in
 * which each table or view keeps one column, named after its type. In that copy, column links
 * become one link per pair of objects, and the input model stays as it was. getDataflowDbObjMap
 * indexes the objects of all lists by id.
 */
package evriro.gsqlparser.dlineage.util;

import evriro.gsqlparser.dlineage.dataflow.model.xml.column;
import evriro.gsqlparser.dlineage.dataflow.model.xml.dataflow;
import evriro.gsqlparser.dlineage.dataflow.model.xml.relationship;
import evriro.gsqlparser.dlineage.dataflow.model.xml.sourceColumn;
import evriro.gsqlparser.dlineage.dataflow.model.xml.table;
import evriro.gsqlparser.dlineage.dataflow.model.xml.targetColumn;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class DataflowUtilityTest {

	/**
	 * Each object is named type plus id, and each column is named "c" plus its id, so an assertion
	 * can tell original columns from generated ones.
	 */
	private static table object(String id, String type, String... columnIds) {
		table t = new table();
		t.setId(id);
		t.setName(type + id);
		t.setType(type);
		List<column> columns = new ArrayList<column>();
		for (String columnId : columnIds) {
			column c = new column();
			c.setId(columnId);
			c.setName("c" + columnId);
			columns.add(c);
		}
		t.setColumns(columns);
		return t;
	}

	private static sourceColumn source(String id, String parentId) {
		sourceColumn s = new sourceColumn();
		s.setId(id);
		s.setParent_id(parentId);
		return s;
	}

	/**
	 * Call relationships keep their ends in caller and callees; other types use target and
	 * sources.
	 */
	private static relationship link(String type, String targetParent, sourceColumn src) {
		targetColumn target = new targetColumn();
		target.setParent_id(targetParent);
		relationship rel = new relationship();
		rel.setType(type);
		if (type.equals("call")) {
			rel.setCaller(target);
			rel.setCallees(Arrays.asList(src));
		} else {
			rel.setTarget(target);
			rel.setSources(Arrays.asList(src));
		}
		return rel;
	}

	@Test
	public void tableLevelDataflowHasOneLinkPerObjectPair() {
		dataflow source = new dataflow();
		source.setTables(Arrays.asList(object("1", "table", "2", "3")));
		source.setViews(Arrays.asList(object("5", "view", "6", "7")));
		// Columns 6 and 7 of table 1 both feed view 5, so they collapse into one link. Column 8
		// names parent 99, which no object has, so its link is dropped. The call link is kept.
		source.setRelationships(Arrays.asList(link("dataflow", "5", source("6", "1")),
				link("dataflow", "5", source("7", "1")), link("dataflow", "5", source("8", "99")),
				link("call", "5", source("1", "0"))));

		dataflow copy = DataflowUtility.convertToTableLevelDataflow(source);

		column tableColumn = copy.getTables().get(0).getColumns().get(0);
		column viewColumn = copy.getViews().get(0).getColumns().get(0);
		assertEquals(1, copy.getTables().get(0).getColumns().size());
		// The single remaining column is named after its object's type. New ids are numbers above
		// 10000005, so they differ from the ids 1 to 8 used in the input and from each other.
		assertEquals("table", tableColumn.getName());
		assertEquals("view", viewColumn.getName());
		assertTrue(Long.parseLong(tableColumn.getId()) > 10000005L);
		assertNotEquals(tableColumn.getId(), viewColumn.getId());

		List<relationship> rels = copy.getRelationships();
		assertEquals(2, rels.size());
		assertEquals("dataflow", rels.get(0).getType());
		assertEquals("5", rels.get(0).getTarget().getParent_id());
		assertEquals("1", rels.get(0).getSources().get(0).getParent_id());
		// The collapsed link's source points at the new column of table 1.
		assertEquals(tableColumn.getId(), rels.get(0).getSources().get(0).getId());
		assertEquals("call", rels.get(1).getType());
		assertEquals("5", rels.get(1).getCaller().getParent_id());
		assertEquals("1", rels.get(1).getCallees().get(0).getParent_id());

		// The input still holds both original columns and all four relationships.
		assertEquals(2, source.getTables().get(0).getColumns().size());
		assertEquals("c2", source.getTables().get(0).getColumns().get(0).getName());
		assertEquals(4, source.getRelationships().size());
	}

	@Test
	public void dbObjMapKeysAllObjectListsById() {
		dataflow source = new dataflow();
		// The table and the result set share id "1"; the map has two entries, and under "1" it
		// holds the result set rather than the table.
		table view = object("5", "view");
		table resultSet = object("1", "select_list");
		source.setTables(Arrays.asList(object("1", "table")));
		source.setViews(Arrays.asList(view));
		source.setResultsets(Arrays.asList(resultSet));
		Map<String, table> map = DataflowUtility.getDataflowDbObjMap(source);
		assertEquals(2, map.size());
		assertSame(view, map.get("5"));
		assertSame(resultSet, map.get("1"));
	}
}
