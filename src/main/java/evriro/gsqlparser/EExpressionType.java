/*
 * Tags TExpression nodes: names, constants, calls and CASE are leaves; the remaining kinds are
 * operator nodes over operands.
 */
package evriro.gsqlparser;

/**
 * Kind of an expression node.
 */
public enum EExpressionType {
	simple_object_name_t, simple_constant_t, function_t, case_t, subquery_t, concatenate_t, arithmetic_plus_t,
	arithmetic_minus_t, arithmetic_times_t, arithmetic_divide_t, unary_minus_t, parenthesis_t,
	simple_comparison_t, logical_and_t, logical_or_t, logical_not_t
}
