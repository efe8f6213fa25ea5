/*
 * Stand-in for BC4J's oracle.jbo.domain.Number (Oracle product, not available here).
 * Plain: an SQL NUMBER value over BigDecimal, written without trailing zeros.
 */
package oracle.jbo.domain;

import java.math.BigDecimal;

public class Number implements java.io.Serializable
{
  private BigDecimal mValue;

  public Number(BigDecimal value)
  {
    mValue = value;
  }

  public BigDecimal bigDecimalValue()
  {
    return mValue;
  }

  public boolean equals(Object other)
  {
    return other instanceof Number && mValue.compareTo(((Number) other).mValue) == 0;
  }

  public int hashCode()
  {
    return mValue.stripTrailingZeros().hashCode();
  }

  public String toString()
  {
    return mValue.stripTrailingZeros().toPlainString();
  }
}
