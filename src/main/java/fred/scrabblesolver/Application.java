/*
 * Creates the single Checkout Billing object in onCreate, with its public key read from a string
 * resource, and publishes this instance in a static field, so getInstance returns null until
 * onCreate has run.
 */
package fred.scrabblesolver;

import org.solovyev.android.checkout.Billing;

/**
 * Keeps the running application and its one Checkout billing connection.
 */
public class Application extends android.app.Application
{
	private static Application instance;
	private Billing billing;

	public static Application getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		billing = new Billing(this, new Billing.DefaultConfiguration()
		{
			@Override
			public String getPublicKey()
			{
				return getString(R.string.billing_public_key);
			}
		});
	}

	public Billing getBilling()
	{
		return billing;
	}
}
