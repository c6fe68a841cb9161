package evriro.gsqlparser.dlineage.dataflow.model;

import evriro.gsqlparser.dlineage.util.Pair;
import evriro.gsqlparser.nodes.TParseTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One end of a relationship: the model element, and the transforms (a label and the node that
 * does it) that the data takes on its way to the target.
 */
public class RelationshipElement<T> {

	private T element;

	private List<Pair<String, TParseTreeNode>> transforms = new ArrayList<Pair<String, TParseTreeNode>>();

	public RelationshipElement(T element) {
		this.element = element;
	}

	public T getElement() {
		return element;
	}

	public void addTransform(String type, TParseTreeNode node) {
		transforms.add(new Pair<String, TParseTreeNode>(type, node));
	}

	public List<Pair<String, TParseTreeNode>> getTransforms() {
		return transforms;
	}
}
