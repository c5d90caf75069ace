#!/usr/bin/perl
# A small stand-in for the Android manifest merger, enough for Robolectric and aapt:
# copies each library's <uses-permission> and <application> children (providers,
# services, activities, receivers, meta-data) into the app manifest, with
# ${applicationId} replaced and ".Relative" class names resolved against the
# library's package. No tools:node / tools:replace rules (tools: attributes are dropped).
#
# usage: merge-manifest.pl <app package> <app manifest> [library manifest ...] > merged.xml
use strict;
use warnings;

my ($app_package, $app_file, @libs) = @ARGV;
die "usage: $0 <app package> <app manifest> [library manifests]\n" unless $app_file;

sub slurp {
    my ($file) = @_;
    open my $fh, '<', $file or die "$file: $!\n";
    local $/;
    my $text = <$fh>;
    close $fh;
    return $text;
}

my $app = slurp($app_file);
my %permission_seen;
$permission_seen{$1} = 1 while $app =~ /<uses-permission\b[^>]*\bandroid:name="([^"]+)"/g;

my ($permissions, $components) = ('', '');
for my $lib (@libs) {
    my $xml = slurp($lib);
    $xml =~ s/<!--.*?-->//gs;
    my ($package) = $xml =~ /<manifest\b[^>]*\bpackage="([^"]+)"/s
        or die "$lib: no package attribute\n";
    $xml =~ s/\$\{applicationId\}/$app_package/g;
    $xml =~ s/\s+tools:[\w-]+="[^"]*"//g;
    $xml =~ s/(android:name=")\.([^"]*")/$1$package.$2/g;

    while ($xml =~ /(<uses-permission\b.*?\/>)/gs) {
        my $element = $1;
        my ($name) = $element =~ /android:name="([^"]+)"/;
        next if !defined $name || $permission_seen{$name}++;
        $permissions .= "    $element\n";
    }
    if ($xml =~ /<application\b[^>]*?(?<!\/)>(.*?)<\/application>/s) {
        my $body = $1;
        $body =~ s/^\s+|\s+$//g;
        $components .= "        <!-- merged from $package -->\n        $body\n" if $body ne '';
    }
}

if ($permissions ne '') {
    $app =~ s/(\n?[ \t]*<application\b)/\n$permissions$1/s
        or die "$app_file: no <application> element\n";
}
if ($components ne '') {
    $app =~ s/([ \t]*<\/application>)/$components$1/s
        or die "$app_file: <application> must have a closing tag to merge library components\n";
}
print $app;
