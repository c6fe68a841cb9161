package evriro.gsqlparser.dlineage.util;

import java.util.Objects;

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

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Pair3)) {
			return false;
		}
		Pair3<?, ?, ?> other = (Pair3<?, ?, ?>) obj;
		return Objects.equals(first, other.first) && Objects.equals(second, other.second)
				&& Objects.equals(third, other.third);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second, third);
	}
}
