package evriro.gsqlparser.dlineage.util;

/**
 * Three values kept together, such as a line, a column and the hash of the SQL text they are in.
 */
public class Pair3<A, B, C> {

	public A first;

	public B second;

	public C third;

	public Pair3(A first, B second, C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
