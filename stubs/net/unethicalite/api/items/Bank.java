// Stand-in for the game client: the bank of the stand-in world. Deposits and withdrawals are recorded,
// not carried out.
package net.unethicalite.api.items;

import java.util.Arrays;
import net.unethicalite.client.Static;

public final class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	public static boolean contains(int... ids)
	{
		return Arrays.stream(ids).anyMatch(Static.getClient().getBank()::contains);
	}

	public static void depositAllExcept(int... ids)
	{
		Static.getClient().record("deposit all except " + Arrays.toString(ids));
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Static.getClient().record("withdraw " + amount + " of item " + id);
	}
}
