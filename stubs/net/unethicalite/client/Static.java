// Stand-in for the game client: where the client is reached from anywhere. A run sets the stand-in world here.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

public final class Static
{
	@Getter
	@Setter
	private static Client client;
}
