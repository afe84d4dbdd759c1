/*
 * Typed list of PaymentResponseItem built on ArrayList, where each override only calls the
 * ArrayList version, so behaviour is unchanged.
 */
package tech.selrilin.greenbee.models

class PaymentResponse : ArrayList<PaymentResponseItem>(){
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size, as ArrayList does.
     */
    public override fun removeAt(index: Int): PaymentResponseItem {
        return super.removeAt(index)
    }
    public override fun remove(element: PaymentResponseItem): Boolean {
        return super.remove(element)
    }
    /**
     * Matches by data class equality, so all four item fields must be equal, and returns -1 when
     * nothing matches.
     */
    public override fun indexOf(element: PaymentResponseItem): Int {
        return super.indexOf(element)
    }
    public override fun lastIndexOf(element: PaymentResponseItem): Int {
        return super.lastIndexOf(element)
    }
    public override fun contains(element: PaymentResponseItem): Boolean {
        return super.contains(element)
    }
}
