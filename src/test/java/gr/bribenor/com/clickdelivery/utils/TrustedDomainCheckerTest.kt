/*
 * Feeds URLs to isTrustedDomain. The host match ignores case and accepts subdomains. Plain http is
 * refused, as is a host that ends in the name without a dot before it, a host that only begins
 * with the domain, and null.
 */
package gr.bribenor.com.clickdelivery.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SCA and add-card web pages may only load pages of the shop's own domain over HTTPS. */
@RunWith(RobolectricTestRunner::class)
class TrustedDomainCheckerTest {

    @Test
    fun acceptsTheShopDomainAndItsSubdomainsOverHttpsOnly() {
        assertTrue(TrustedDomainChecker.isTrustedDomain("https://www.shop.example/3ds"))
        assertTrue(TrustedDomainChecker.isTrustedDomain("https://pay.SHOP.example/return"))
        assertFalse(TrustedDomainChecker.isTrustedDomain("http://www.shop.example/3ds"))
        assertFalse(TrustedDomainChecker.isTrustedDomain("https://evilshop.example/"))
        assertFalse(TrustedDomainChecker.isTrustedDomain("https://shop.example.evil.test/"))
        assertFalse(TrustedDomainChecker.isTrustedDomain(null))
    }
}
