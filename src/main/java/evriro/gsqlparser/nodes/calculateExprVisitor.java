/*
 * Evaluates an expression tree into plain text by visiting its nodes, rewriting each leaf's plain
 * text and folding concatenation and addition nodes into one string. Leaves are pushed on
 * expressionStack as they are visited. A concatenate or plus node pops its two operands and pushes
 * itself, so the visitor relies on children being visited before their parent, and left before
 * right. Object names are looked up through the frame stack handed in at construction.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.TBaseType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.compiler.TFrame;
import evriro.gsqlparser.compiler.TPrimitiveType;
import evriro.gsqlparser.compiler.TSymbolTableManager;
import evriro.gsqlparser.compiler.TVariable;

import java.util.Stack;

class calculateExprVisitor implements IExpressionVisitor{
    TCustomSqlStatement sqlStatement;
    Stack<TFrame> frameStack;
    
    public calculateExprVisitor(Stack<TFrame> pframeStack, TCustomSqlStatement pSqlStatement){
        sqlStatement = pSqlStatement;
        frameStack = pframeStack;
    }
    Stack<TExpression> expressionStack = new Stack<TExpression>();
    
    /**
     * Rewrites a leaf's plain text in place. String literals lose their quotes and are typed
     * String, and other constants keep their text. Function calls become the function name. A case
     * expression takes the evaluated text of its first WHEN's return expression.
     */
    void evaluateLeafExpr(TExpression expr){

        String plainText = expr.getPlainText();
        TVariable symbolVariable;
        boolean getValueFromVar;
        
        switch (expr.getExpressionType()){
            case simple_constant_t:
                TConstant constant = expr.getConstantOperand();
                switch (constant.getLiteralType()){
                    case etString:
                        plainText = TBaseType.getStringInsideLiteral(plainText);
                        expr.setVal(plainText);
                        expr.setDataType(TPrimitiveType.String);
                        expr.setPlainText(plainText);
                        return;
                    default:
                        expr.setPlainText(plainText);
                            return; 
                }
            case function_t:
                TFunctionCall callFunction = expr.getFunctionCall();
                plainText = callFunction.getFunctionName().toString();
                break;
            case simple_object_name_t:
                getValueFromVar = false;
                symbolVariable = TSymbolTableManager.searchSymbolVariable(frameStack, plainText);
                if (symbolVariable != null) {
                    if (symbolVariable.getVariableStr() != null){
                        plainText = symbolVariable.getVariableStr(); 
                        getValueFromVar = true;
                    }
                }
                // A name with no variable string in any frame becomes an identifier with its dots
                // replaced, e.g. t.col becomes t_col.
                if (!getValueFromVar) {
                    plainText = plainText.replace(".", "_");
                }
                break;
            case case_t:
                    TExpression resultExpr = expr.getCaseExpression().getWhenClauseItemList().getWhenClauseItem(0).getReturn_expr();
                    resultExpr.evaluate(frameStack, sqlStatement);
                    plainText = resultExpr.getPlainText();
                break;
            default:
            
        }
        expr.setPlainText(plainText);
        
    }
    @Override
    public boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode) {
        if (isLeafNode){
            evaluateLeafExpr((TExpression )pNode);
            expressionStack.push((TExpression)pNode);
        }

        TExpression expr = (TExpression)pNode;
        TExpression rightExpr,leftExpr;
        switch (expr.getExpressionType()){
             case concatenate_t:
             case arithmetic_plus_t:
                 // The right operand was pushed last, so it comes off first; for 'ab' || 'cd' the
                 // node's text becomes abcd.
                 rightExpr = expressionStack.pop();
                 leftExpr = expressionStack.pop();
                 expr.setPlainText(leftExpr.getPlainText() + rightExpr.getPlainText());
                 expressionStack.push(expr);
                  break;
            default:
        }
        return true;
    }

}
