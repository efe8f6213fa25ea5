#!/usr/bin/perl
# run.pl: the Kava harness that the Kava Ant task (oracle.jbo.kava.ant.taskdefs.Kava) starts in
# <view>/bc4jdt/kava-tests/perl, the folder of suite.xml and unit.xml:
#
#   perl run.pl <suite> [<test>] [-unit] -C <KAVA_CONFIG.xml>
#   perl run.pl <unit> 1 -C <KAVA_CONFIG.xml>          (or <unit> -unit)
#
# For each suite of the run it compiles the suite's scripts (<JBO_BASE>/kava-tests/scr/<base>/<test>{mt,cli}.kava)
# with the Kava compiler's suite mode and the Java it generates with javac into BUILT_CLASSES, then runs each
# test's client and compares its output with <test>.out (.ou3 in 3-tier) beside the test's scripts (DIFF_EXE).
# It writes <KAVA_OUT_BASE>/<TEST_OUTPUT_DIR>/kavaout_<suite>_<test>.txt per test and TestSummary.txt.
# The Kava classes are those of the CLASSPATH environment variable; KAVA_DB_DIR, when set, is handed to every
# Java VM as -Dkava.db.dir (the folder of the Oracle database stand-in). Status 0, 1 if a test failed, 2 on
# a wrong argument, suite, test or unit.
use strict;
use warnings;
use Cwd qw(getcwd);
use File::Find;
use File::Path qw(make_path);
use POSIX ();
use Time::HiRes qw(time stat);

my $SEP = $^O eq 'MSWin32' ? ';' : ':';
$| = 1;

sub fail
{
    print STDERR "run.pl: $_[0]\n";
    exit 2;
}

sub usage
{
    fail("$_[0]\nUsage: perl run.pl <suite> [<test>] [-unit] -C <KAVA_CONFIG.xml>\n"
         . "       perl run.pl <unit> 1 -C <KAVA_CONFIG.xml>");
}

sub readFile
{
    open(my $fh, '<', $_[0]) or return undef;
    local $/;
    my $text = <$fh>;
    close $fh;
    return $text;
}

# the attributes of the elements <tag> of an XML text, and their content under ''
sub elements
{
    my ($xml, $tag) = @_;
    my @found;
    $xml =~ s/<!--.*?-->//gs;
    while ($xml =~ /<$tag\b([^>]*?)(?:\/>|>(.*?)<\/$tag\s*>)/gs)
    {
        my ($attrs, %elem) = ($1, ('' => defined $2 ? $2 : ''));
        while ($attrs =~ /([\w.:-]+)\s*=\s*(["'])(.*?)\2/gs)
        {
            my ($name, $value) = ($1, $3);
            $value =~ s/&lt;/</g; $value =~ s/&gt;/>/g; $value =~ s/&quot;/"/g; $value =~ s/&apos;/'/g;
            $value =~ s/&amp;/&/g;
            $elem{$name} = $value;
        }
        push @found, \%elem;
    }
    return @found;
}

# runs a command; its status and its output (stdout and stderr)
sub run
{
    my @cmd = @_;
    my $pid = open(my $fh, '-|');
    return (-1, "cannot start $cmd[0]: $!\n") unless defined $pid;
    if (!$pid)
    {
        open(STDERR, '>&', \*STDOUT);
        exec { $cmd[0] } @cmd or print "cannot run $cmd[0]: $!\n";
        POSIX::_exit(127);
    }
    local $/;
    my $out = <$fh>;
    close $fh;
    return ($? >> 8, defined $out ? $out : '');
}

# ---- arguments
my ($configFile, $isUnit, @names);
while (@ARGV)
{
    my $arg = shift @ARGV;
    $arg =~ s/^\s+|\s+$//g;    # the Ant task splits its args on ','
    next if $arg eq '';
    if ($arg eq '-C') { $configFile = shift @ARGV; }
    elsif ($arg eq '-unit') { $isUnit = 1; }
    elsif ($arg =~ /^-/) { usage("unknown argument $arg"); }
    else { push @names, $arg; }
}
usage("no -C <KAVA_CONFIG.xml>") unless defined $configFile;
usage("a suite or unit name is needed") unless @names == 1 || @names == 2;
my ($runName, $testName) = @names;
if (defined $testName && $testName eq '1')
{
    $isUnit = 1;
    undef $testName;
}

# ---- the configuration (KAVA_CONFIG.xml, as ConfigWriter writes it)
my $configText = readFile($configFile);
fail("cannot read $configFile") unless defined $configText;
my %cfg = map { ($_->{name} => $_->{val}) } elements($configText, 'cfg');
sub cfg { return defined $cfg{$_[0]} ? $cfg{$_[0]} : ''; }

my $testout = cfg('KAVA_OUT_BASE') . '/' . cfg('TEST_OUTPUT_DIR');
my $summaryFile = "$testout/TestSummary.txt";
unlink $summaryFile;    # a run that stops leaves no results of an earlier run behind
my $threeTier = lc(cfg('DEPLOY_PLATFORM')) eq 'ejbias';
my $outExt = $threeTier ? 'ou3' : 'out';
# an EjbIas client's app server (KavaCliBase's -H, -IIOP, -IASUSER, -IASPASSWD): WLS from the WLS_* settings; OC4J,
# which the harness configures itself (IAS_AUTO_CONFIGURE), from these values
my %OC4J = (HOST => 'localhost', PORT => '23791', USERNAME => 'kava', PASSWORD => 'kava');
my %appServer = cfg('APPLICATION_SERVER_TYPE') eq 'WLS' ? map { ($_ => cfg("WLS_$_")) } keys %OC4J : %OC4J;
my @appServer = $threeTier ? ("-H$appServer{HOST}", "-IIOP$appServer{PORT}", "-IASUSER$appServer{USERNAME}",
                              "-IASPASSWD$appServer{PASSWORD}") : ();
my $connect = '-Cjdbc:oracle:thin:' . (cfg('USERNAME') ne '' ? cfg('USERNAME') . '/' . cfg('PASSWORD') : '')
    . '@' . cfg('APPMODULE_SERVER_HOST') . ':' . cfg('JDBC_HOST_PORT') . ':' . cfg('ORCL_SID');
my $classPath = join($SEP, grep { defined($_) && $_ ne '' }
                     cfg('CLASSPATH_PREPEND'), $ENV{CLASSPATH}, cfg('BUILT_CLASSES'), $testout);
my @vm = ('java', split(' ', cfg('VMOPTS_BASE')), '--add-exports', 'java.base/sun.security.action=ALL-UNNAMED',
          '-cp', $classPath, '-Djbo.base=' . cfg('JBO_BASE'), '-Dide.home=' . cfg('JDEVELOPER_HOME'),
          '-Dkava.out.base=' . cfg('KAVA_OUT_BASE'), "-Dqa.output.dir=$testout");
push @vm, "-Dkava.db.dir=$ENV{KAVA_DB_DIR}" if defined $ENV{KAVA_DB_DIR} && $ENV{KAVA_DB_DIR} ne '';
my @diff = split(' ', cfg('DIFF_EXE'));
$diff[0] = cfg('OTHERS') . "/$diff[0]" if @diff && cfg('OTHERS') ne '' && -x (cfg('OTHERS') . "/$diff[0]");

# ---- suite.xml and unit.xml: the run's tests, each as [summary section, suite, test]
my (%suites, %units, @plan);
my $suiteXml = getcwd() . '/suite.xml';
my $suiteText = readFile($suiteXml);
fail("cannot read $suiteXml") unless defined $suiteText;
for my $sui (elements($suiteText, 'sui'))
{
    my $base = $sui->{base};
    my @tests;
    for my $tst (elements($sui->{''}, 'tst'))
    {
        $base = $tst->{base} if defined $tst->{base};    # as the compiler: it holds for the tests after it
        push @tests, { name => $tst->{name}, base => defined $base ? $base : '',
                       mt => defined $tst->{mt} ? $tst->{mt} : $tst->{testfile} };
    }
    $suites{$sui->{name}} = \@tests;
}

sub addSuite
{
    my ($section, $suite, $test) = @_;
    fail("suite $suite is not in suite.xml") unless $suites{$suite};
    my @tests = grep { !defined $test || $_->{name} eq $test } @{$suites{$suite}};
    fail("test $test is not in suite $suite") if defined $test && !@tests;
    push @plan, map { [$section, $suite, $_] } @tests;
}

# a unit's tasks: suites, tests and units; a suite's tests are under its name, those of a unit with stat="1"
# under the unit's name (the sections that the JUnit converter reads)
sub addUnit
{
    my ($section, $unit) = @_;
    fail("unit $unit is not in unit.xml") unless $units{$unit};
    for my $tsk (@{$units{$unit}})
    {
        if (defined $tsk->{unit} && $tsk->{unit} eq '1')
        {
            addUnit(defined $tsk->{stat} && $tsk->{stat} eq '1' ? $tsk->{name} : $section, $tsk->{name});
        }
        else
        {
            addSuite(defined $section ? $section : $tsk->{name}, $tsk->{name}, $tsk->{tst});
        }
    }
}

if ($isUnit)
{
    my $unitText = readFile('unit.xml');
    fail('cannot read ' . getcwd() . '/unit.xml') unless defined $unitText;
    $units{$_->{name}} = [elements($_->{''}, 'tsk')] for elements($unitText, 'unit');
    addUnit(undef, $runName);
}
else
{
    addSuite($runName, $runName, $testName);
}

# ---- compiling a suite: the Kava compiler's suite mode, then javac on the Java it wrote
sub compileSuite
{
    my ($suite) = @_;
    my $temp = cfg('TEMP');
    unlink "$temp/parseFailures.xml", "$temp/parseDone.xml";
    print "Compiling suite $suite\n";
    my $start = time;
    my @cmd = (@vm, 'oracle.jbo.kava.KavaIDE', $connect, '-T', $suite, '_', cfg('JBO_BASE'), '_', $suiteXml,
               '_', $temp, 'bldbatch', cfg('DEPLOY_PLATFORM'));
    my ($status, $out) = run(@cmd);
    my %result = (log => "\$ @cmd\n$out", failed => {});
    if (!-e "$temp/parseDone.xml")
    {
        $result{error} = "the Kava compiler ended with status $status";
        return \%result;
    }
    my $failures = readFile("$temp/parseFailures.xml");
    $result{failed}{$_->{name}} = 1 for elements(defined $failures ? $failures : '', 'failed');
    my @java;
    find(sub { push @java, $File::Find::name if /\.java$/ && (stat $_)[9] >= $start; }, $testout);
    return \%result unless @java;
    @cmd = ('javac', '-cp', $classPath, '-d', cfg('BUILT_CLASSES'), sort @java);
    ($status, $out) = run(@cmd);
    $result{log} .= "\$ @cmd\n$out";
    $result{error} = "javac ended with status $status" if $status;
    return \%result;
}

# ---- running a test's client and comparing its output; the test's status and its log
sub runTest
{
    my ($compiled, $test) = @_;
    my $dir = cfg('JBO_BASE') . "/kava-tests/scr/$test->{base}";
    if ($compiled->{error} || $compiled->{failed}{$test->{name}}
        || defined $test->{mt} && $compiled->{failed}{$test->{mt}})
    {
        return (0, ($compiled->{error} || "the test's scripts do not compile") . "\n$compiled->{log}");
    }
    my $script = "$dir/$test->{name}cli.kava";
    my $text = readFile($script);
    return (0, "no $script\n") unless defined $text;
    my ($client, $head) = $text =~ /\bclientproject\s+(\w+)\s*\{(.*?)\}/s;
    return (0, "no clientproject in $script\n") unless defined $client;
    my ($package) = $head =~ /\bpackage\s*=\s*"([^"]*)"/;
    my ($am) = $head =~ /\brootamdef\s*=\s*"([^"]*)"/;
    $package = '' unless defined $package;
    $am = '' unless defined $am;
    $client = "$package.$client" if $package ne '';
    # KavaCliBase writes <test out>/<client package path>/<last part of -S>.out
    my $outFile = join('/', $testout, split(/\./, $package), (split /\./, $am)[-1] || '') . ".$outExt";
    unlink $outFile;
    my @cmd = (@vm);
    push @cmd, '-Dkava.run.timeout=' . cfg('TimeOut') if cfg('TimeOut') ne '';
    push @cmd, $client, "-S$am", $connect, '-P' . cfg('DEPLOY_PLATFORM'), @appServer;
    my ($status, $out) = run(@cmd);
    my $log = "\$ @cmd\n${out}exit status $status\n";
    my $expected = "$dir/$test->{name}.$outExt";
    return (0, "${log}no expected output $expected\n") unless -e $expected;
    @cmd = (@diff, $expected, $outFile);
    my ($diffStatus, $diffOut) = run(@cmd);
    return ($status == 0 && $diffStatus == 0, "$log\$ @cmd\n$diffOut");
}

# ---- the run
make_path($testout, cfg('BUILT_CLASSES'), cfg('TEMP'));
open(my $summary, '>', $summaryFile) or fail("cannot write $summaryFile: $!");
$summary->autoflush(1);
print $summary 'Started: ' . localtime() . "\n";
my ($section, $passed, $failed, %compiled) = ('', 0, 0);
for my $entry (@plan)
{
    my ($sec, $suite, $test) = @$entry;
    if ($sec ne $section)
    {
        $section = $sec;
        print $summary "SubTestsRun: $section\n";
        print "SubTestsRun: $section\n";
    }
    $compiled{$suite} ||= compileSuite($suite);
    my $start = time;
    my ($ok, $log) = runTest($compiled{$suite}, $test);
    my $seconds = int(time - $start + 0.5);
    my $name = join('.', split(/\//, $test->{base}), "$test->{name}cli") . (defined $test->{mt} ? ":$test->{mt}mt" : '');
    my $tier = $ok ? 0 : 1;
    my $line = $name . ('.' x (46 - length $name)) . ' ' . ($ok ? 'PASSED' : 'FAILED') . ' '
        . ($threeTier ? "(-/$tier)" : "($tier/-)") . ($ok ? '' : '***') . " $seconds";
    my $logFile = "$testout/kavaout_${suite}_$test->{name}.txt";
    if (open(my $fh, '>', $logFile))
    {
        print $fh "$line\n$log";
        close $fh;
    }
    print $summary "$line\n";
    print "$line\n";
    $ok ? $passed++ : $failed++;
}
my $total = $passed + $failed;
my $totals = "Tests run: $total  Passed: $passed  Failed: $failed  Percent Passed: "
    . sprintf('%.1f', $total ? 100 * $passed / $total : 0) . '%';
print $summary '-' x 64 . "\n$totals\n";
close $summary;
print "$totals\nSummary: $summaryFile\n";
exit($failed ? 1 : 0);
