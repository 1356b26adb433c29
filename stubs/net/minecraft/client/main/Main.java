// Stand-in for the game and its mod loader: loads the mod, runs chat commands, shows its screen.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7157;
import net.minecraft.class_746;

/**
 * Loads the mod's client entrypoint, registers its commands into a dispatcher, and opens a
 * twice-scaled window whose screen gets mouse and key input and whose bottom text field runs
 * commands for a player placed at the two coordinates given as arguments.
 */
public final class Main {
    private static final int SCALE = 2;

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        client.field_1724 = args.length == 2 ? new class_746(Double.parseDouble(args[0]), Double.parseDouble(args[1])) : new class_746(0, 0);
        CommandDispatcher<FabricClientCommandSource> dispatcher = loadMod();
        EventQueue.invokeLater(() -> openWindow(client, dispatcher));
    }

    /** Creates the client entrypoint that fabric.mod.json names and registers its commands. */
    public static CommandDispatcher<FabricClientCommandSource> loadMod() throws Exception {
        String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), "UTF-8");
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        if (!entrypoint.find()) throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitializeClient();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Commands are registered once at startup into a new dispatcher, unlike Fabric API, which
        // fires this event on joining a world.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        return dispatcher;
    }

    private static void openWindow(class_310 client, CommandDispatcher<FabricClientCommandSource> dispatcher) {
        int[] mouse = new int[2];
        JPanel game = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                ((Graphics2D) g).scale(SCALE, SCALE);
                if (client.currentScreen != null) client.currentScreen.method_25394(new class_332((Graphics2D) g), mouse[0], mouse[1], 0);
            }
        };
        game.setPreferredSize(new Dimension(client.width * SCALE, client.height * SCALE));
        game.setFocusable(true);
        MouseAdapter mouseInput = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                mouse[0] = e.getX() / SCALE;
                mouse[1] = e.getY() / SCALE;
            }

            @Override
            public void mousePressed(MouseEvent e) {
                game.requestFocusInWindow();
                int button = SwingUtilities.isLeftMouseButton(e) ? 0 : SwingUtilities.isRightMouseButton(e) ? 1 : 2;
                if (client.currentScreen != null) client.currentScreen.method_25402(e.getX() / (double) SCALE, e.getY() / (double) SCALE, button);
            }
        };
        game.addMouseListener(mouseInput);
        game.addMouseMotionListener(mouseInput);
        game.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (client.currentScreen == null) return;
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) client.currentScreen.method_25419();
                if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) client.currentScreen.backspace();
            }

            @Override
            public void keyTyped(KeyEvent e) {
                if (client.currentScreen != null && e.getKeyChar() >= ' ' && e.getKeyChar() != 127) client.currentScreen.charTyped(e.getKeyChar());
            }
        });

        JTextField chat = new JTextField();
        chat.addActionListener(e -> {
            try {
                dispatcher.execute(chat.getText().replaceFirst("^/", ""), new FabricClientCommandSource(client));
            } catch (CommandSyntaxException ex) {
                client.field_1705.method_1743().method_1812(class_2561.method_43470("§c" + ex.getMessage()));
            }
            chat.setText("");
        });
        JFrame frame = new JFrame("Bedrock Coordinate Finder (stand-in game)");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(game);
        frame.add(chat, BorderLayout.SOUTH);
        frame.pack();
        frame.setVisible(true);
        new Timer(50, e -> game.repaint()).start();
    }
}
