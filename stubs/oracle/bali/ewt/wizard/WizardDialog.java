/*
 * Stand-in for the host IDE's wizard framework: runs a wizard in a modal dialog with Back, Next,
 * Finish and Cancel. The window is made only when the dialog runs.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WizardDialog
{
    private final Wizard mWizard;
    private final Frame mOwner;
    private final String mTitle;
    // the first page the user can reach: the welcome page, unless it is left out
    private int mFirstPage = 1;
    private boolean mFinished = false;

    private JDialog mDialog = null;
    private JLabel mImageLabel = null;
    private JLabel mTitleLabel = null;
    private JPanel mArea = null;
    private JButton mBackButton = null;
    private JButton mNextButton = null;
    private JButton mFinishButton = null;

    protected WizardDialog(Wizard wizard, Frame owner, String title)
    {
        mWizard = wizard;
        mOwner = owner;
        mTitle = title;
    }

    public void setWelcomePageIncluded(boolean included)
    {
        mFirstPage = included ? 0 : 1;
    }

    /**
     * Shows the wizard and returns when the dialog closes: true after Finish, false after Cancel.
     */
    public boolean runDialog()
    {
        if (mWizard.getSelectedPage() == null)
        {
            mWizard.setSelectedPage(mWizard.getPageAt(mFirstPage));
        }

        mDialog = new JDialog(mOwner, mTitle, true);
        mImageLabel = new JLabel();
        mTitleLabel = new JLabel();
        mTitleLabel.setFont(mTitleLabel.getFont().deriveFont(Font.BOLD, 16f));
        mArea = new JPanel(new BorderLayout());
        mArea.setPreferredSize(new Dimension(410, 300));
        mBackButton = new JButton("< Back");
        mNextButton = new JButton("Next >");
        mFinishButton = new JButton("Finish");
        final JButton cancelButton = new JButton("Cancel");

        ActionListener buttons = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int index = mWizard.getSelectedPage().getIndex();
                if (e.getSource() == mBackButton)
                {
                    mWizard.setSelectedPage(mWizard.getPageAt(index - 1));
                    showSelectedPage();
                }
                else if (e.getSource() == mNextButton)
                {
                    mWizard.setSelectedPage(mWizard.getPageAt(index + 1));
                    showSelectedPage();
                }
                else
                {
                    end(e.getSource() == mFinishButton);
                }
            }
        };
        JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton[] all = { mBackButton, mNextButton, mFinishButton, cancelButton };
        for (int i = 0; i < all.length; i++)
        {
            all[i].addActionListener(buttons);
            buttonRow.add(all[i]);
        }

        JPanel page = new JPanel(new BorderLayout(0, 10));
        page.add(mTitleLabel, BorderLayout.NORTH);
        page.add(mArea, BorderLayout.CENTER);
        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(mImageLabel, BorderLayout.WEST);
        content.add(page, BorderLayout.CENTER);
        content.add(buttonRow, BorderLayout.SOUTH);
        mDialog.setContentPane(content);
        mDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        mDialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                end(false);
            }
        });

        showSelectedPage();
        mDialog.pack();
        mDialog.setLocationRelativeTo(mOwner);
        // modal: returns once end() has disposed of the dialog
        mDialog.setVisible(true);
        return mFinished;
    }

    private void showSelectedPage()
    {
        ImageWizardPage page = (ImageWizardPage) mWizard.getSelectedPage();
        int index = page.getIndex();
        mImageLabel.setIcon(new ImageIcon(page.getImage()));
        mTitleLabel.setText(page.getTitle());
        mArea.removeAll();
        mArea.add(page.getInteractiveArea(), BorderLayout.CENTER);
        mArea.revalidate();
        mArea.repaint();
        mBackButton.setEnabled(index > mFirstPage);
        mNextButton.setEnabled(index < mWizard.getPageCount() - 1);
        mFinishButton.setEnabled(index == mWizard.getPageCount() - 1);
    }

    private void end(boolean finished)
    {
        mFinished = finished;
        mWizard.fireWizardEnded(finished);
        mDialog.dispose();
    }
}
