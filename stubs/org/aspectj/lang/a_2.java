/* Stand-in for the renamed AspectJ JoinPoint (and a_3, its StaticPart) that the woven code names. */
package org.aspectj.lang;

public interface a_2 extends ProceedingJoinPoint {
    interface a_3 extends JoinPoint.StaticPart {
    }
}
